/*
 * Action that accelerates a node on each step and ends once its speed or position touches a
 * configured bound. m_doStep first adds acceleration times elapsed seconds to the node's speed and
 * clamps it to the speed bounds. It then moves the position by the new speed and clamps it to the
 * position bounds, and any clamp sets f_hitBounds. m_isDone reports that flag and calls the
 * callback.
 */
package com.valritor.dots;

class bb_accelerate_AccelerateAction extends bb_action_Action{
	boolean f_hitBounds=false;
	boolean f_hasPosBounds=false;
	boolean f_hasSpeedBounds=false;
	float f_aX=.0f;
	float f_aY=.0f;
	bb_action_IActionCallback f_callback=null;
	bb_geometry_RectF f_speedBounds=null;
	bb_geometry_RectF f_posBounds=null;
	
	/**
	 * Resets the bound flags, so bounds stored earlier are ignored until they are set again.
	 */
	public void m_init3(float t_aX,float t_aY){
		this.f_hitBounds=false;
		this.f_hasPosBounds=false;
		this.f_hasSpeedBounds=false;
		this.f_aX=t_aX;
		this.f_aY=t_aY;
	}
	
	public bb_accelerate_AccelerateAction g_new(float t_aX,float t_aY,bb_action_IActionCallback t_callback){
		super.g_new();
		this.m_init3(t_aX,t_aY);
		this.f_callback=t_callback;
		return this;
	}
	
	/**
	 * Leaves the acceleration at zero and sets no callback.
	 */
	public bb_accelerate_AccelerateAction g_new2(){
		super.g_new();
		return this;
	}
	
	/**
	 * Reuses the existing rectangle when there is one; left and right limit the X speed, top and
	 * bottom limit the Y speed.
	 */
	public void m_setSpeedBounds(float t_minX,float t_minY,float t_maxX,float t_maxY){
		if(!((this.f_speedBounds)!=null)){
			this.f_speedBounds=new bb_geometry_RectF().g_new2(t_minX,t_minY,t_maxX,t_maxY);
		}else{
			this.f_speedBounds.m_set(t_minX,t_minY,t_maxX,t_maxY);
		}
		this.f_hasSpeedBounds=true;
	}
	
	public void m_setPositionBounds(float t_left,float t_top,float t_right,float t_bottom){
		if(!((this.f_posBounds)!=null)){
			this.f_posBounds=new bb_geometry_RectF().g_new2(t_left,t_top,t_right,t_bottom);
		}else{
			this.f_posBounds.m_set(t_left,t_top,t_right,t_bottom);
		}
		this.f_hasPosBounds=true;
	}
	
	public void m_doStep(bb_node2d_Node2d t_node,int t_dt){
		// dt arrives in milliseconds; e.g. dt 16 gives 0.016 s, so with f_aX 100 the X speed grows
		// by 1.6.
		float t_dtSec=(float)t_dt/1000.0f;
		float t_newSpeedX=t_node.f_speed.f_x+this.f_aX*t_dtSec;
		if(this.f_hasSpeedBounds){
			// The tests use <= and >=, so landing exactly on a bound counts as a hit and ends the
			// action.
			if(t_newSpeedX<=this.f_speedBounds.f_left){
				this.f_hitBounds=true;
				t_newSpeedX=this.f_speedBounds.f_left;
			}
			if(t_newSpeedX>=this.f_speedBounds.f_right){
				this.f_hitBounds=true;
				t_newSpeedX=this.f_speedBounds.f_right;
			}
		}
		t_node.f_speed.f_x=t_newSpeedX;
		float t_newSpeedY=t_node.f_speed.f_y+this.f_aY*t_dtSec;
		if(this.f_hasSpeedBounds){
			if(t_newSpeedY<=this.f_speedBounds.f_top){
				this.f_hitBounds=true;
				t_newSpeedY=this.f_speedBounds.f_top;
			}
			if(t_newSpeedY>=this.f_speedBounds.f_bottom){
				this.f_hitBounds=true;
				t_newSpeedY=this.f_speedBounds.f_bottom;
			}
		}
		t_node.f_speed.f_y=t_newSpeedY;
		// Position uses the speed just written after clamping, and both axes are applied together
		// by a single m_setPosition call.
		float t_newX=t_node.m_x()+t_node.f_speed.f_x*t_dtSec;
		if(this.f_hasPosBounds){
			if(t_newX<=this.f_posBounds.f_left){
				this.f_hitBounds=true;
				t_newX=this.f_posBounds.f_left;
			}
			if(t_newX>=this.f_posBounds.f_right){
				this.f_hitBounds=true;
				t_newX=this.f_posBounds.f_right;
			}
		}
		float t_newY=t_node.m_y()+t_node.f_speed.f_y*t_dtSec;
		if(this.f_hasPosBounds){
			if(t_newY<=this.f_posBounds.f_top){
				this.f_hitBounds=true;
				t_newY=this.f_posBounds.f_top;
			}
			if(t_newY>=this.f_posBounds.f_bottom){
				this.f_hitBounds=true;
				t_newY=this.f_posBounds.f_bottom;
			}
		}
		t_node.m_setPosition(t_newX,t_newY);
	}
	
	/**
	 * While f_hitBounds is true, every call invokes the callback and returns true; only m_init3
	 * clears the flag.
	 */
	public boolean m_isDone(bb_node2d_Node2d t_node,int t_dt){
		if(this.f_hitBounds){
			if(this.f_callback!=null){
				this.f_callback.m_onActionComplete(this, t_node);
			}
		}
		return this.f_hitBounds;
	}
	
}
