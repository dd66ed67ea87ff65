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
	public bb_soundmanager_SoundConfig g_new(bb_audio_Sound f_sound2,int f_channel2)
	{
		f_sound = f_sound2;
		f_channel = f_channel2;
		return this;
	}
	public bb_soundmanager_SoundConfig g_new2()
	{
		return this;
	}
}
