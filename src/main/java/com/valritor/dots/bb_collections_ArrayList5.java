package com.valritor.dots;

class bb_collections_ArrayList5 extends java.util.ArrayList<bb_data2_PuzzleData>{
	public bb_collections_ArrayList5 g_new(){
		return this;
	}
	
	public int m_Size(){
		return size();
	}
	
	public bb_data2_PuzzleData m_Get(int t_index){
		return get(t_index);
	}
	
	public void m_Add3(bb_data2_PuzzleData t_o){
		add(t_o);
	}
}
