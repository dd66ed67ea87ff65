/*
 * Loads each sound file through the audio layer and stores it, with its default channel, under an
 * integer id.
 */
package com.valritor.dots;

class bb_soundmanager_SoundPool extends bb_map_IntMap{
	public bb_soundmanager_SoundPool g_new(){
		super.g_new();
		return this;
	}
	
	public void m_put(int id,String fileName,int channel){
		this.m_Set3(id, new bb_soundmanager_SoundConfig().g_new(bb_audio.bb_audio_LoadSound(fileName), channel));
	}
}
