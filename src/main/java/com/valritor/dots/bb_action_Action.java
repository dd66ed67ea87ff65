/*
 * Abstract base for node actions: m_doStep advances one step of dt, and m_isDone reports
 * completion.
 */
package com.valritor.dots;

abstract class bb_action_Action{
	boolean f_isDead=false;
	
	public bb_action_Action g_new(){
		return this;
	}
	
	public abstract boolean m_isDone(bb_node2d_Node2d t_node,int t_dt);
	public abstract void m_doStep(bb_node2d_Node2d t_node,int t_dt);
}
