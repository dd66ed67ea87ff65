/*
 * A list of simple buttons, each added at the end.
 */
package com.valritor.dots;

class bb_collections_ArrayList6 extends bb_collections_AbstractList<bb_dialogs_SimpleButton>{
	public bb_collections_ArrayList6 g_new(){
		return this;
	}
	
	public void m_Add4(bb_dialogs_SimpleButton t_o){
		add(t_o);
	}
}
