/*
 * A LinkedHashMap of JSON items by name, so iteration follows insertion order.
 */
package com.valritor.dots;

class bb_map_StringMap extends java.util.LinkedHashMap<String,bb_jsondata_JSONDataItem>{
	public bb_map_StringMap g_new(){
		return this;
	}
	
	public boolean m_Contains(String t_key){
		return this.containsKey(t_key);
	}
}
