package com.valritor.dots;

class bb_collections_ArrayList6 extends java.util.ArrayList<bb_dialogs_SimpleButton>{
	public bb_collections_ArrayList6 g_new(){
		return this;
	}
	
	public int m_Size(){
		return size();
	}
	
	public bb_dialogs_SimpleButton m_Get(int t_index){
		return get(t_index);
	}
	
	public void m_Add4(bb_dialogs_SimpleButton t_o){
		add(t_o);
	}
}
