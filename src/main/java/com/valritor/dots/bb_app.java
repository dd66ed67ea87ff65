/*
 * Static entry points that forward to the shared AppDevice, which bb_app_App.g_new creates, so an
 * App must exist first. LoadString passes the path through bb_data_FixDataPath before loading.
 */
package com.valritor.dots;

class bb_app{
	static bb_app_AppDevice bb_app_device;
	
	public static int bb_app_SetUpdateRate(int t_hertz){
		return bb_app_device.SetUpdateRate(t_hertz);
	}
	
	public static String bb_app_LoadState(){
		return bb_app_device.LoadState();
	}
	
	public static int bb_app_SaveState(String t_state){
		return bb_app_device.SaveState(t_state);
	}
	
	public static int bb_app_Millisecs(){
		return bb_app_device.MilliSecs();
	}
	
	public static String bb_app_LoadString(String t_path){
		return bb_app_device.LoadString(bb_data.bb_data_FixDataPath(t_path));
	}
}
