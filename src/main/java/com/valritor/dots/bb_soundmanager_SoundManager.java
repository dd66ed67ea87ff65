/*
 * Keeps on/off switches for sound and music and writes each change to shared preferences. It
 * tracks the music state so that pause and resume act only from the matching state, and it plays
 * pooled sounds on a chosen channel.
 */
package com.valritor.dots;

class bb_soundmanager_SoundManager extends Object{
	boolean f__soundEnabled=true;
	boolean f__musicEnabled=true;
	/**
	 * Music state as this class sets it: 0 after stopping, 1 after resuming, 2 after pausing.
	 * m_syncMusicState copies the audio layer's value when that value is 0, 1 or 2, and leaves the
	 * state unchanged for any other value.
	 */
	int f__musicState=0;
	bb_soundmanager_SoundPool f__soundPool=new bb_soundmanager_SoundPool().g_new();
	int f__lastUsedChannel=0;
	
	public bb_soundmanager_SoundManager g_new(){
		return this;
	}
	
	///***** SOUND *****///
	public void m_soundEnabled(boolean e){
		// Preferences are written and committed only when the flag actually changes, so repeated
		// calls with the same value do nothing.
		if (f__soundEnabled!=e){
			f__soundEnabled=e;
			bb_director.bb_director_sharedPreferences.m_AddPrim("sound_enabled",e);
			bb_director.bb_director_sharedPreferences.m_commit();
		}
	}
	public boolean m_soundEnabled2(){
		return f__soundEnabled;
	}
	
	public void m_stopMusic(){
		bb_audio.bb_audio_StopMusic();
		f__musicState=0;
	}
	
	public void m_musicEnabled(boolean e){
		if (f__musicEnabled!=e){
			f__musicEnabled=e;
			bb_director.bb_director_sharedPreferences.m_AddPrim("music_enabled",e);
			bb_director.bb_director_sharedPreferences.m_commit();
			if (!e) m_stopMusic();
		}
	}
	public boolean m_musicEnabled2(){
		return f__musicEnabled;
	}
	
	public void m_syncMusicState(){
		int internalState=bb_audio.bb_audio_MusicState();
		if (internalState==0) f__musicState=0;
		else if (internalState==1) f__musicState=1;
		else if (internalState==2) f__musicState=2;
	}
	public void m_pauseMusic(){
		if (f__musicState==1){
			bb_audio.bb_audio_PauseMusic();
			f__musicState=2;
		}
	}
	public void m_resumeMusic(){
		if (m_musicEnabled2() && f__musicState==2){
			bb_audio.bb_audio_ResumeMusic();
			f__musicState=1;
		}
	}
	
	///***** SOUND POOL *****///
	public void m_loadSound(int id,String fileName,int channel){
		f__soundPool.m_put(id,fileName,channel);
	}
	// channel: 0 - 31: regular; -1: the sound's default channel; -2: the channel after the last used one
	public void m_playSound(int id,int channel){
		if (m_soundEnabled2()){
			bb_soundmanager_SoundConfig sc=f__soundPool.m_Get(id);
			if (sc!=null){
				// Order matters here: if the sound's stored default channel is -2, it resolves to
				// -2 on this line, then passes the next check and becomes the channel after the
				// last used one. Any other channel value passes through unchanged.
				if (channel==-1) channel=sc.f_channel;
				if (channel==-2) channel=bb_utilities.bb_utilities_wrapNumber(f__lastUsedChannel+1,0,31);
				bb_audio.bb_audio_PlaySound(sc.f_sound,channel,0);
				f__lastUsedChannel=channel;
			}
		}
	}
}
