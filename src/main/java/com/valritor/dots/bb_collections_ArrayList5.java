/*
 * A list of puzzle data entries, each added at the end.
 */
package com.valritor.dots;

class bb_collections_ArrayList5 extends bb_collections_AbstractList<bb_data2_PuzzleData>{
	public bb_collections_ArrayList5 g_new(){
		return this;
	}
	
	public void m_Add3(bb_data2_PuzzleData t_o){
		add(t_o);
	}
}
