/*
 * A JSON object whose named items sit in a linked string map, so they keep the order they were
 * added in. The AddPrim methods wrap each value in an item with a type code: 6 for boolean, 4 for
 * int, 5 for string. The typed getters return the default when the key is missing or holds another
 * kind of value. Writing passes the keys and values to the shared writer with the brace pair.
 */
package com.valritor.dots;

class bb_jsondata_JSONObject extends bb_jsondata_JSONDataItem{
	bb_map_StringMap f_values=new bb_map_StringMap().g_new();
	
	public bb_jsondata_JSONObject g_new(){
		// Type code 1 marks an object; its value stays null because the items live in the map.
		super.g_new(1,null);
		return this;
	}
	
	public bb_jsondata_JSONDataItem m_GetItem(String t_key){
		return this.f_values.get(t_key);
	}
	
	Object m_Value(String t_key){
		bb_jsondata_JSONDataItem t_item=this.f_values.get(t_key);
		return t_item!=null ? t_item.f_value : null;
	}
	
	public String m_GetItem2(String t_key,String t_default){
		Object t_v=this.m_Value(t_key);
		return t_v instanceof String ? (String)t_v : t_default;
	}
	
	public int m_GetItem3(String t_key,int t_default){
		Object t_v=this.m_Value(t_key);
		// Any Number is accepted, so a float item is cut to an int: 2.7 reads as 2.
		return t_v instanceof Number ? ((Number)t_v).intValue() : t_default;
	}
	
	public boolean m_GetItem5(String t_key,boolean t_default){
		Object t_v=this.m_Value(t_key);
		return t_v instanceof Boolean ? (Boolean)t_v : t_default;
	}
	
	public void m_AddPrim(String t_key,boolean t_value){
		this.f_values.put(t_key,new bb_jsondata_JSONDataItem().g_new(6,t_value));
	}
	
	public void m_AddPrim2(String t_key,int t_value){
		this.f_values.put(t_key,new bb_jsondata_JSONDataItem().g_new(4,t_value));
	}
	
	public void m_AddPrim4(String t_key,String t_value){
		this.f_values.put(t_key,new bb_jsondata_JSONDataItem().g_new(5,t_value));
	}
	
	@Override
	public String m_ToJSONString(){
		return bb_jsondata_JSONData.g_Write(this.f_values.keySet().iterator(),this.f_values.values(),"{}");
	}
}
