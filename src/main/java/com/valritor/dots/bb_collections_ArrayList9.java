/*
 * A list of moves. GetLast gives the most recently added move, or null when the list is empty
 * instead of throwing.
 */
package com.valritor.dots;

class bb_collections_ArrayList9 extends bb_collections_AbstractList<bb_scene_board_MoveData>{
	public bb_collections_ArrayList9 g_new(){
		return this;
	}
	
	public void m_Add7(bb_scene_board_MoveData t_o){
		add(t_o);
	}
	
	public bb_scene_board_MoveData m_GetLast(){
		return isEmpty() ? null : get(size()-1);
	}
}
