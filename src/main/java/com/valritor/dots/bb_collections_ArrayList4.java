/*
 * A list of nodes with a replaceable comparator and an enumerator. The comparator field copies the
 * shared default when the list is made. Changing the shared default later therefore leaves
 * existing lists unchanged.
 */
package com.valritor.dots;

class bb_collections_ArrayList4 extends bb_collections_AbstractList<bb_node2d_Node2d>{
	bb_collections_IComparator f_comparator=bb_collections.bb_collections_DEFAULT_COMPARATOR;
	
	public bb_collections_ArrayList4 g_new(){
		return this;
	}
	
	public void m_Add2(bb_node2d_Node2d t_o){
		add(t_o);
	}
	
	public void m_Insert(int t_index,bb_node2d_Node2d t_o){
		add(t_index,t_o);
	}
	
	public void m_RemoveAt(int t_index){
		remove(t_index);
	}
	
	public void m_Remove2(bb_node2d_Node2d t_o){
		remove(t_o);
	}
	
	public int m_IndexOf(bb_node2d_Node2d t_o){
		return indexOf(t_o);
	}
	
	public bb_collections_IComparator m_Comparator(){
		return this.f_comparator;
	}
	
	public void m_Comparator2(bb_collections_IComparator t_comparator){
		this.f_comparator=t_comparator;
	}
	
	/**
	 * Each call gives a new enumerator starting at index 0, and it reads the live list.
	 */
	public bb_collections_IEnumerator m_ObjectEnumerator(){
		return new bb_collections_IEnumerator().g_new(this);
	}
}
