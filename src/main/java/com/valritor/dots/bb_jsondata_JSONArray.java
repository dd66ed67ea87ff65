/*
 * A JSON array item, created with item type 2. It keeps its values in order, and ToJSONString
 * writes them between square brackets.
 */
package com.valritor.dots;

class bb_jsondata_JSONArray extends bb_jsondata_JSONDataItem{
	bb_list_List f_values=new bb_list_List().g_new();
	
	public bb_jsondata_JSONArray g_new(){
		super.g_new(2,null);
		return this;
	}
	
	@Override
	public String m_ToJSONString(){
		return bb_jsondata_JSONData.g_Write(null,this.f_values,"[]");
	}
}
