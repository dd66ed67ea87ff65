/*
 * Forwards calls to the platform input device. Touches are read as keys numbered from KEY_TOUCH0,
 * so TouchHit and TouchDown take a finger index.
 */
package com.valritor.dots;

class bb_input{
	static gxtkInput bb_input_device;
	
	public static int bb_input_KeyHit(int t_key){
		return bb_input_device.KeyHit(t_key);
	}
	
	public static int bb_input_JoyHit(int t_button,int t_unit){
		// Joystick buttons map to key codes from 256, with the unit shifted up five bits. For
		// example, unit 1 button 3 gives 256|32|3 = 291.
		return bb_input_device.KeyHit(256|t_unit<<5|t_button);
	}
	
	public static int bb_input_TouchHit(int t_index){
		return bb_input_device.KeyHit(gxtkInput.KEY_TOUCH0+t_index);
	}
	
	public static int bb_input_TouchDown(int t_index){
		return bb_input_device.KeyDown(gxtkInput.KEY_TOUCH0+t_index);
	}
	
	public static float bb_input_TouchX(int t_index){
		return bb_input_device.TouchX(t_index);
	}
	
	public static float bb_input_TouchY(int t_index){
		return bb_input_device.TouchY(t_index);
	}
	
}
