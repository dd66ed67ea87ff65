/*
 * Wraps one loaded gxtkSample so it can be played through bb_audio.
 */
package com.valritor.dots;

class bb_audio_Sound{
	gxtkSample f_sample=null;
	
	public bb_audio_Sound g_new(gxtkSample t_sample){
		this.f_sample=t_sample;
		return this;
	}
	
	public bb_audio_Sound g_new2(){
		return this;
	}
	
}
