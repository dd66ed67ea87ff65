/*
 * Records the node's alpha when created, then moves it linearly toward the target as step times
 * add up. isDone checks whether the elapsed time has reached the duration and, at that point,
 * calls the callback if there is one.
 */
package com.valritor.dots;

// Takes a node's alpha (its children's too) to a target over some seconds, then tells the callback
class bb_fade_FadeAction extends bb_action_Action{
	float f_startAlpha=0.0f;
	float f_targetAlpha=0.0f;
	int f_timeMs=0;
	int f_elapsedTime=0;
	bb_action_IActionCallback f_callback=null;
	
	public bb_fade_FadeAction g_new(bb_node2d_Node2d t_node,float t_targetAlpha,float t_seconds,bb_action_IActionCallback t_callback){
		super.g_new();
		this.f_startAlpha=t_node.m_alpha();
		this.f_targetAlpha=t_targetAlpha;
		this.f_timeMs=(int)(t_seconds*1000.0f);
		this.f_callback=t_callback;
		return this;
	}
	
	public void m_doStep(bb_node2d_Node2d t_node,int t_dt){
		this.f_elapsedTime+=t_dt;
		// This is the fraction done, capped at 1. For example, 250 of 500 ms sets the alpha
		// halfway from start to target.
		float t_done=bb_math.bb_math_Min2(1.0f,(float)this.f_elapsedTime/(float)this.f_timeMs);
		t_node.m_setAlpha(this.f_startAlpha+(this.f_targetAlpha-this.f_startAlpha)*t_done,true);
	}
	
	public boolean m_isDone(bb_node2d_Node2d t_node,int t_dt){
		if(this.f_elapsedTime>=this.f_timeMs){
			if(this.f_callback!=null){
				this.f_callback.m_onActionComplete(this,t_node);
			}
			return true;
		}
		return false;
	}
}
