package com.valritor.dots;

class bb_collections_ArrayList7 extends java.util.ArrayList<bb_scene_levels_PuzzleTile>{
	public bb_collections_ArrayList7 g_new(){
		return this;
	}
	
	public int m_Size(){
		return size();
	}
	
	public bb_scene_levels_PuzzleTile m_Get(int t_index){
		return get(t_index);
	}
	
	public void m_Add5(bb_scene_levels_PuzzleTile t_o){
		add(t_o);
	}
}
