/*
 * A JSON value made of a type code and a raw value; type 5 is written quoted, every other type
 * through String.valueOf.
 */
package com.valritor.dots;

class bb_jsondata_JSONDataItem{
	int f_dataType=-1;
	Object f_value=null;
	
	public bb_jsondata_JSONDataItem g_new(int t_dataType,Object t_value){
		this.f_dataType=t_dataType;
		this.f_value=t_value;
		return this;
	}
	
	public String m_ToJSONString(){
		return this.f_dataType==5 ? bb_jsondata_JSONData.g_Quote((String)this.f_value) : String.valueOf(this.f_value);
	}
	
	public String m_ToString(){
		return this.m_ToJSONString();
	}
}
