// Stand-in for the Monkey engine's native audio device: a sound file that exists gives a sample,
// playing it makes no sound, and no music ever plays.
package com.valritor.dots;

class gxtkAudio{

	gxtkSample LoadSample(String path){
		return gxtkAudio.class.getClassLoader().getResource(path)!=null ? new gxtkSample() : null;
	}

	int PlaySample(gxtkSample sample,int channel,int flags){
		return 0;
	}

	int StopMusic(){
		return 0;
	}

	int MusicState(){
		return 0;
	}

	int PauseMusic(){
		return 0;
	}

	int ResumeMusic(){
		return 0;
	}
}
