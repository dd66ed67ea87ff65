/*
 * Sets the icon's alpha from the shared sound manager's enabled flag, both when created and after
 * each toggle.
 */
package com.valritor.dots;

// A disc with the sound icon, dimmed while sound is off; a touch on it turns sound on or off
class bb_header_SoundButton extends bb_sprite_Sprite{
	bb_sprite_Sprite f_icon=null;
	
	public bb_header_SoundButton g_new(float t_width,float t_height,int[] t_color){
		super.g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		this.m_setSize(t_width,t_height,true,true);
		this.m_setColor2(t_color);
		this.f_icon=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("sound.png",1));
		this.f_icon.m_setSize(t_width*0.6f,t_height*0.6f,true,true);
		this.f_icon.m_setPosition(t_width*0.5f,t_height*0.5f);
		this.m_addChild(this.f_icon);
		this.m_showState();
		return this;
	}
	
	public void m_showState(){
		this.f_icon.m_setAlpha(bb_director.bb_director_soundManager.m_soundEnabled2() ? 1.0f : 0.3f,true);
	}
	
	/**
	 * Only the touch position is checked here, not whether a touch just began, so the caller
	 * decides when to call this. While visible, a touch on the button flips the setting, plays
	 * sound 0 and updates the icon. Returning true tells the caller the touch was used.
	 */
	public boolean m_receiveInput(){
		if(this.m_visible() && this.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
			bb_soundmanager_SoundManager t_soundManager=bb_director.bb_director_soundManager;
			t_soundManager.m_soundEnabled(!t_soundManager.m_soundEnabled2());
			t_soundManager.m_playSound(0,-1);
			this.m_showState();
			return true;
		}
		return false;
	}
}
