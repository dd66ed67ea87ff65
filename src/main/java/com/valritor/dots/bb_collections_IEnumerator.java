/*
 * Walks an ArrayList4 forward by index. Call HasNext first, because past the end Get throws.
 * Changes to the list during the walk shift what comes back.
 */
package com.valritor.dots;

class bb_collections_IEnumerator{
	bb_collections_ArrayList4 f_list=null;
	int f_index=0;
	
	public bb_collections_IEnumerator g_new(bb_collections_ArrayList4 t_list){
		this.f_list=t_list;
		return this;
	}
	
	public boolean m_HasNext(){
		return this.f_index<this.f_list.m_Size();
	}
	
	public bb_node2d_Node2d m_NextObject(){
		this.f_index=this.f_index+1;
		return this.f_list.m_Get(this.f_index-1);
	}
}
