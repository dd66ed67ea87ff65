/*
 * A list of scenes; g_new returns the list, which is empty when created.
 */
package com.valritor.dots;

class bb_collections_ArrayList extends bb_collections_AbstractList<bb_scene_Scene>{
	public bb_collections_ArrayList g_new(){
		return this;
	}
}
