/*
 * Connects the platform's app callbacks to an app object. Construction hands the graphics, input
 * and audio devices to the shared static modules. Each callback then forwards to the app's
 * matching method, and rendering is wrapped in begin and end calls.
 */
package com.valritor.dots;

class bb_app_AppDevice extends gxtkApp{
	bb_app_App f_app=null;
	
	public bb_app_AppDevice g_new(bb_app_App t_app){
		this.f_app=t_app;
		bb_graphics.bb_graphics_device=GraphicsDevice();
		bb_input.bb_input_device=InputDevice();
		bb_audio.bb_audio_SetAudioDevice(AudioDevice());
		return this;
	}
	
	public int OnCreate(){
		return this.f_app.m_OnCreate();
	}
	
	public int OnUpdate(){
		return this.f_app.m_OnUpdate();
	}
	
	public int OnSuspend(){
		return this.f_app.m_OnSuspend();
	}
	
	public int OnResume(){
		return this.f_app.m_OnResume();
	}
	
	public int OnRender(){
		// Drawing has to happen between these two calls. BeginRender resets the matrix stack,
		// colour and alpha. EndRender clears the render device that drawing calls use.
		bb_graphics.bb_graphics_BeginRender();
		int t_r=this.f_app.m_OnRender();
		bb_graphics.bb_graphics_EndRender();
		return t_r;
	}
	
	public int OnDestroy(){
		return this.f_app.m_OnDestroy();
	}
	
}
