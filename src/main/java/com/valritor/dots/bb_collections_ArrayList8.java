package com.valritor.dots;

class bb_collections_ArrayList8 extends java.util.ArrayList<bb_jsondata_JSONObject>{
	public bb_collections_ArrayList8 g_new(){
		return this;
	}
	
	public int m_Size(){
		return size();
	}
	
	public bb_jsondata_JSONObject m_Get(int t_index){
		return get(t_index);
	}
	
	public void m_Add6(bb_jsondata_JSONObject t_o){
		add(t_o);
	}
}
