package com.valritor.dots;

class bb_collections_ArrayList3 extends java.util.ArrayList<bb_action_Action>{
	public bb_collections_ArrayList3 g_new(){
		return this;
	}
	
	public int m_Size(){
		return size();
	}
	
	public bb_action_Action m_Get(int t_index){
		return get(t_index);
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
	
	public void m_Clear(){
		clear();
	}
}
