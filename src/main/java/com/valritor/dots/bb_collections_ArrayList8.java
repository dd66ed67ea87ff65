/*
 * A list of JSON objects, each added at the end.
 */
package com.valritor.dots;

class bb_collections_ArrayList8 extends bb_collections_AbstractList<bb_jsondata_JSONObject>{
	public bb_collections_ArrayList8 g_new(){
		return this;
	}
	
	public void m_Add6(bb_jsondata_JSONObject t_o){
		add(t_o);
	}
}
