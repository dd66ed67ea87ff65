/*
 * An ArrayList of JSON items whose enumerator walks it in index order.
 */
package com.valritor.dots;

class bb_list_List extends java.util.ArrayList<bb_jsondata_JSONDataItem>{
	public bb_list_List g_new(){
		return this;
	}
	
	public bb_list_Enumerator m_ObjectEnumerator(){
		return new bb_list_Enumerator().g_new(this);
	}
}
