/*
 * Renames java.util.ArrayList methods for the rest of the code. RemoveLast throws on an empty
 * list.
 */
package com.valritor.dots;

class bb_collections_AbstractList<E> extends java.util.ArrayList<E>{
	public int m_Size(){
		return size();
	}
	
	public E m_Get(int t_index){
		return get(t_index);
	}
	
	public E m_RemoveLast(){
		return remove(size()-1);
	}
	
	public void m_Clear(){
		clear();
	}
}
