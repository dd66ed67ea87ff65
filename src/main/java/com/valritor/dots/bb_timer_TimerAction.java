/*
 * Adds up elapsed milliseconds in m_doStep. Once the delay is reached, m_isDone notifies the
 * callback, queues an optional follow-up action on f_nextNode, and then either finishes or starts
 * the timer over.
 */
package com.valritor.dots;

class bb_timer_TimerAction extends bb_action_Action{
	int f__delay=0;
	bb_action_IActionCallback f_callbackReceiver=null;
	int f_timerId=0;
	boolean f_repeated=false;
	
	
	int f_elapsedTime=0;
	
	bb_action_Action f_nextAction=null;
	bb_node2d_Node2d f_nextNode=null;
	
	public bb_timer_TimerAction g_new(int delay,int timerId,bb_action_IActionCallback callbackReceiver,boolean repeated){
		super.g_new();
		this.f__delay=delay;
		this.f_callbackReceiver=callbackReceiver;
		this.f_timerId=timerId;
		this.f_repeated=repeated;
		return this;
	}
	public bb_timer_TimerAction g_new2(){
		super.g_new();
		return this;
	}
	
	public void m_reset(){
		this.f_elapsedTime=0;
	}
	
	public boolean m_isDone(bb_node2d_Node2d node,int delta){
		if (this.f_elapsedTime>=this.f__delay){
			if (this.f_callbackReceiver!=null){
				this.f_callbackReceiver.m_onActionComplete(this,node);
			}
			if (this.f_nextAction!=null){
				// f_nextNode must be set whenever f_nextAction is set.
				this.f_nextNode.m_addAction(this.f_nextAction);
			}
			if (this.f_repeated){
				// Resetting to zero drops any overshoot: a delay of 1000 reached at 1008 starts
				// the next cycle at 0. The callback and the follow-up action fire again on every
				// cycle.
				this.m_reset();
				return false;
			}
			return true;
		}
		return false;
	}
	public void m_doStep(bb_node2d_Node2d node,int delta){
		this.f_elapsedTime+=delta;
	}
}
