/*
 * Compares only by identity. The same object gives 0, and any two distinct objects go to the
 * assertion error.
 */
package com.valritor.dots;

class bb_collections_DefaultComparator extends bb_collections_IComparator{
	public bb_collections_DefaultComparator g_new(){
		super.g_new();
		return this;
	}
	
	public int m_Compare2(Object t_o1,Object t_o2){
		if(t_o1!=t_o2){
			bb_assert.bb_assert_AssertError("Objects are not comparable.");
		}
		return 0;
	}
}
