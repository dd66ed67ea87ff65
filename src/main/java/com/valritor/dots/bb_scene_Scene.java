/*
 * The base of each screen: a root node anchored at 0,0 and sized to the device, with a viewport
 * node of the same size. Its lifecycle hooks do nothing by default; pause and resume answer true,
 * and receiveInput answers false.
 */
package com.valritor.dots;

class bb_scene_Scene extends bb_node2d_Node2d{
	bb_node2d_Node2d f_viewport=null;
	
	// A scene covers the screen from 0,0 and is its own scene from here on
	public bb_scene_Scene g_new(){
		super.g_new();
		this.m_setAnchorPoint(0.0f,0.0f);
		this.m_setSize((float)bb_graphics.bb_graphics_DeviceWidth(),(float)bb_graphics.bb_graphics_DeviceHeight(),false,false);
		this.f_viewport=new bb_node2d_Node2d().g_new();
		this.f_viewport.m_setAnchorPoint(0.0f,0.0f);
		this.f_viewport.m_setSize(this.m_width(),this.m_height(),false,false);
		this.m_setScene(this);
		return this;
	}
	
	public void m_init(){
	}
	
	public void m_onDestroy(){
	}
	
	public void m_onPop(){
	}
	
	public void m_onLayoutChanged(){
	}
	
	public boolean m_onPause(){
		return true;
	}
	
	public boolean m_onResume(){
		return true;
	}
	
	public boolean m_receiveInput(){
		return false;
	}
}
