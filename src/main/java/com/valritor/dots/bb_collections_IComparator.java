/*
 * Base for comparators; Compare2 gives a result for two objects.
 */
package com.valritor.dots;

abstract class bb_collections_IComparator{
	public bb_collections_IComparator g_new(){
		return this;
	}
	
	public abstract int m_Compare2(Object t_o1,Object t_o2);
}
