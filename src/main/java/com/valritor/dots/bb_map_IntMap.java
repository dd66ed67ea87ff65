/*
 * A HashMap from int keys to sound settings; Get returns null for a key never set.
 */
package com.valritor.dots;

class bb_map_IntMap extends java.util.HashMap<Integer,bb_soundmanager_SoundConfig>{
	public bb_map_IntMap g_new(){
		return this;
	}
	
	public void m_Set3(int t_key,bb_soundmanager_SoundConfig t_value){
		put(t_key,t_value);
	}
	
	public bb_soundmanager_SoundConfig m_Get(int t_key){
		return get(t_key);
	}
}
