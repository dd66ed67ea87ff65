// Stand-in for the Monkey engine's native app layer (gxtkApp of the Android target): it holds the
// devices, the update rate, the clock, the saved state (a file) and the data folder (the class path).
package com.valritor.dots;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class gxtkApp{
	static gxtkApp app;

	gxtkGraphics graphics=new gxtkGraphics();
	gxtkInput input=new gxtkInput();
	gxtkAudio audio=new gxtkAudio();
	int updateRate=0;
	long startMillis=System.currentTimeMillis();

	gxtkApp(){
		app=this;
	}

	// The saved state goes to the file named by -Ddots.state, else ~/.dots/state.json
	static Path statePath(){
		String path=System.getProperty("dots.state");
		return path!=null ? Paths.get(path) : Paths.get(System.getProperty("user.home"),".dots","state.json");
	}

	gxtkGraphics GraphicsDevice(){
		return graphics;
	}

	gxtkInput InputDevice(){
		return input;
	}

	gxtkAudio AudioDevice(){
		return audio;
	}

	int SetUpdateRate(int hertz){
		updateRate=hertz;
		return 0;
	}

	int MilliSecs(){
		return (int)(System.currentTimeMillis()-startMillis);
	}

	String LoadState(){
		try{
			return new String(Files.readAllBytes(statePath()),StandardCharsets.UTF_8);
		}catch(java.io.IOException e){
			return "";
		}
	}

	int SaveState(String state){
		try{
			Path path=statePath();
			if(path.getParent()!=null) Files.createDirectories(path.getParent());
			Files.write(path,state.getBytes(StandardCharsets.UTF_8));
		}catch(java.io.IOException e){
			bb_std_lang.print("Cannot save state: "+e.getMessage());
		}
		return 0;
	}

	String LoadString(String path){
		try(InputStream in=gxtkApp.class.getClassLoader().getResourceAsStream(path)){
			return in!=null ? new String(in.readAllBytes(),StandardCharsets.UTF_8) : "";
		}catch(java.io.IOException e){
			return "";
		}
	}

	int OnCreate(){
		return 0;
	}

	int OnUpdate(){
		return 0;
	}

	int OnSuspend(){
		return 0;
	}

	int OnResume(){
		return 0;
	}

	int OnRender(){
		return 0;
	}

	int OnDestroy(){
		return 0;
	}
}
