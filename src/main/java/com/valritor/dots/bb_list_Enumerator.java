/*
 * Wraps a Java iterator over a JSON item list as a HasNext and NextObject pair; NextObject past
 * the end throws as the iterator does.
 */
package com.valritor.dots;

class bb_list_Enumerator{
	java.util.Iterator<bb_jsondata_JSONDataItem> f_iterator=null;
	
	public bb_list_Enumerator g_new(bb_list_List t_list){
		this.f_iterator=t_list.iterator();
		return this;
	}
	
	public boolean m_HasNext(){
		return this.f_iterator.hasNext();
	}
	
	public bb_jsondata_JSONDataItem m_NextObject(){
		return this.f_iterator.next();
	}
}
