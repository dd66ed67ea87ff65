/*
 * A list of puzzle tiles, kept in the order they were added.
 */
package com.valritor.dots;

class bb_collections_ArrayList7 extends bb_collections_AbstractList<bb_scene_levels_PuzzleTile>{
	public bb_collections_ArrayList7 g_new(){
		return this;
	}
	
	public void m_Add5(bb_scene_levels_PuzzleTile t_o){
		add(t_o);
	}
}
