/*
 * Orders nodes by ascending z-order; a negative result puts a before b.
 */
package com.valritor.dots;

	class bb_node2d_NodeComparator extends bb_collections_IComparator
	{			
			
		@Override
		public bb_node2d_NodeComparator g_new()
		{
			super.g_new();
			return this;
		}
		
		@Override
		public int m_Compare2(Object a, Object b)
		{
			return ((bb_node2d_Node2d)a).m_zOrder() - ((bb_node2d_Node2d)b).m_zOrder();
		}

	}
