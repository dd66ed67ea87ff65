/*
 * A list of actions. Remove drops the first equal entry and does nothing when there is none.
 */
package com.valritor.dots;

class bb_collections_ArrayList3 extends bb_collections_AbstractList<bb_action_Action>{
	public bb_collections_ArrayList3 g_new(){
		return this;
	}
	
	public void m_Add(bb_action_Action t_o){
		add(t_o);
	}
	
	public void m_Remove(bb_action_Action t_o){
		remove(t_o);
	}
	
	public boolean m_Contains2(bb_action_Action t_o){
		return contains(t_o);
	}
}
