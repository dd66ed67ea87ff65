package com.valritor.dots;

class bb_utilities{
	// Replaces %1, %2, ... with the arguments
	public static String bb_utilities_formatString(String t_format,String[] t_args){
		// Counting down replaces %10 before %1, which would otherwise take its first two
		// characters.
		for(int t_i=bb_std_lang.arrayLength(t_args);t_i>0;t_i=t_i-1){
			t_format=bb_std_lang.replace(t_format,"%"+String.valueOf(t_i),t_args[t_i-1]);
		}
		return t_format;
	}
	
	// An angle in degrees brought into [0, 360)
	public static float bb_utilities_normalizeAngle(float t_angle){
		// Java's % keeps the sign, so -90 stays -90 until 360 is added, giving 270.
		t_angle=t_angle%360.0f;
		if(t_angle<0.0f){
			t_angle=t_angle+360.0f;
		}
		return t_angle;
	}
	
	// A number brought into [low, high], counting on from low past high and back from high below low
	public static int bb_utilities_wrapNumber(int t_value,int t_low,int t_high){
		// high must be at least low. With low 1 and high 3, 4 gives 1 and 0 gives 3.
		int t_range=t_high-t_low+1;
		return t_low+((t_value-t_low)%t_range+t_range)%t_range;
	}
	
}
