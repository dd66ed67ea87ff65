/*
 * Pairs a sound with a channel number. g_new sets both and returns the instance, while g_new2
 * keeps null and channel 0.
 */
package com.valritor.dots;

class bb_soundmanager_SoundConfig
{
	bb_audio_Sound f_sound;
	int f_channel;
	public bb_soundmanager_SoundConfig()
	{
		super();
		f_sound = null;
		f_channel = 0;
	}
	public bb_soundmanager_SoundConfig g_new(bb_audio_Sound t_sound,int t_channel)
	{
		f_sound = t_sound;
		f_channel = t_channel;
		return this;
	}
	public bb_soundmanager_SoundConfig g_new2()
	{
		return this;
	}
}
