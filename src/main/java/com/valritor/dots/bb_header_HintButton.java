/*
 * Remembers its starting size so the pulse can return to it. animate clears any actions and
 * restores that size. When turned on, it starts a scale action with 1.2 and 400, and that action's
 * completion callback keeps adding the next one.
 */
package com.valritor.dots;

// A disc with "?" and the number of hints left; it can pulse to draw the eye
class bb_header_HintButton extends bb_sprite_Sprite implements bb_action_IActionCallback{
	bb_label_Label f_countLabel=null;
	float f_stdSize=0.0f;
	
	public bb_header_HintButton g_new(float t_size,int[] t_color){
		super.g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		this.m_setSize(t_size,t_size,true,true);
		this.f_stdSize=t_size;
		this.m_setColor2(t_color);
		// This scale makes the question mark's line height 0.6 of the disc's size.
		bb_label_Label t_question=new bb_label_Label().g_new("?",bb_.bb__boldFont,t_size*0.6f/(float)bb_.bb__boldFont.m_GetFontHeight(),1,false,false,0.0f,0.0f);
		t_question.m_setPosition(t_size*0.5f,t_size*0.5f);
		this.m_addChild(t_question);
		this.f_countLabel=new bb_label_Label().g_new("0",bb_.bb__smallFont,t_size*0.4f/(float)bb_.bb__smallFont.m_GetFontHeight(),1,false,false,0.0f,0.0f);
		this.f_countLabel.m_setPosition(t_size*0.9f,t_size*0.85f);
		this.m_addChild(this.f_countLabel);
		return this;
	}
	
	public void m_setCount(int t_count){
		this.f_countLabel.m_setText(String.valueOf(t_count));
	}
	
	public void m_animate(boolean t_on){
		this.m_removeAllActions();
		// Restoring the size first means stopping mid-pulse does not leave the button enlarged.
		this.m_setSize(this.f_stdSize,this.f_stdSize,true,true);
		if(t_on){
			this.m_addAction(new bb_scale_ScaleAction().g_new(this,1.2f,400,this,bb_tweening.bb_tweening_LINEAR));
		}
	}
	
	// grow and shrink in turn
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node){
		// Above 1.1 times the standard size the button counts as grown, so the next scale is the
		// standard size over the current width. For example, with standard 50 and width 60 the
		// scale is 50/60. Otherwise the scale is 1.2 again.
		float t_scale=this.m_width()>this.f_stdSize*1.1f ? this.f_stdSize/this.m_width() : 1.2f;
		this.m_addAction(new bb_scale_ScaleAction().g_new(this,t_scale,400,this,bb_tweening.bb_tweening_LINEAR));
	}
}
