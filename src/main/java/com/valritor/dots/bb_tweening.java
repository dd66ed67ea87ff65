/*
 * The first call fills the LINEAR slot and marks the table as initialized; each call then runs the
 * function stored at the type's index.
 */
package com.valritor.dots;

class bb_tweening{
	static final int bb_tweening_LINEAR=0;
	static boolean bb_tweening_initialized;
	static bb_tweening_Tweener[] bb_tweening_TweenFunc;
	static float bb_tweening_Bounce;
	static float bb_tweening_Power;
	static float bb_tweening_Amplitude;
	
	public static float bb_tweening_Tweening(int t_type,float t_t,float t_b,float t_c,float t_d){
		if(!bb_tweening_initialized){
			bb_tweening_TweenFunc[bb_tweening_LINEAR]=new bb_tweening_Tweener().g_new();
			bb_tweening_initialized=true;
		}
		return bb_tweening_TweenFunc[t_type].m_Do(t_t,t_b,t_c,t_d);
	}
	
}
