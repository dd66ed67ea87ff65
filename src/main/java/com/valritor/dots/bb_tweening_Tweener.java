package com.valritor.dots;

// A tween function: the value at time t of a change c from b over the duration d (linear)
class bb_tweening_Tweener{
	public bb_tweening_Tweener g_new(){
		return this;
	}
	
	/**
	 * b=10, c=20, d=4 and t=1 give 15; t=d gives b+c.
	 */
	public float m_Do(float t_t,float t_b,float t_c,float t_d){
		return t_c*t_t/t_d+t_b;
	}
	
}
