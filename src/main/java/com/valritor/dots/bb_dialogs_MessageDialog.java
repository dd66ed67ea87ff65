/*
 * Shows a message overlay. A black background fades in to 0.92 alpha, and the finished fade calls
 * m_onActionComplete. That callback reveals the text and OK button, or hides the whole node after
 * a fade-out. m_receiveInput reports taps on the visible OK button.
 */
package com.valritor.dots;

class bb_dialogs_MessageDialog extends bb_node2d_Node2d implements bb_action_IActionCallback,bb_scene_IUserInputReceiver{
	bb_label_Label f_msgText=null;
	bb_sprite_Sprite f_bg=null;
	boolean f_shown=false;
	bb_sprite_Sprite f_okButton=null;
	public bb_dialogs_MessageDialog()
	{
	}

	public void m_finalizeAppearance(){
		if(f_shown){
			f_msgText.m_visible2(true);
			f_okButton.m_visible2(true);
		}
		else{
			m_visible2(false);		
		}
	}

	public void m_show(boolean on){
		f_bg.m_removeAllActions();
		// Runs with the previous f_shown value, so an interrupted fade is first settled into its
		// end state before the new fade starts.
		m_finalizeAppearance();
		f_shown=on;
		if(on){
			m_visible2(true);
			f_bg.m_setAlpha(0.0f,true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.92f,0.5f,this));
		}
		else{
			f_msgText.m_visible2(false);
			f_okButton.m_visible2(false);
			f_bg.m_setAlpha(0.92f,true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.0f,0.5f,this));
		}
	}

	public bb_dialogs_MessageDialog g_new(float w, float h){
		super.g_new();
		m_setSize(w,h,true, true);
		f_bg=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png",1));
		f_bg.m_setAnchorPoint(0.0f,0.0f);
		f_bg.m_setSize(w,h,true,true);
		m_addChild(f_bg);
		
		// The third argument is 7% of h divided by the font height, the factor that brings the
		// font's line height to 7% of the dialog height.
		f_msgText=new bb_label_Label().g_new(" ",bb_.bb__thinFont,0.07f*h/bb_.bb__thinFont.m_GetFontHeight(),2,false,false,w*0.9f,0.0f);
		f_msgText.m_setPosition(w*0.5f,h*0.4f);
		m_addChild(f_msgText);
		
		f_okButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		f_okButton.m_resizeBy2(0.15f*h/f_okButton.m_height(),true, true);
		f_okButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		bb_label_Label okLabel=new bb_label_Label().g_new(bb_textmanager_TextManager.g_ok[(bb_data2_Data.g_language)],bb_.bb__boldFont,1.0f,1,false,false,0.0f,0.0f);
		okLabel.m_resizeBy2(0.5f*f_okButton.m_height()/okLabel.m_height(),true, true);
		// Coordinates are local to the circle, so the label sits at its center.
		okLabel.m_setPosition(f_okButton.m_width()*0.5f,f_okButton.m_height()*0.5f);
		f_okButton.m_addChild(okLabel);
		f_okButton.m_setPosition(w*0.5f,h*0.8f);
		m_addChild(f_okButton);
		
		return this;
	}
	
	public bb_dialogs_MessageDialog g_new2(){
		super.g_new();
		return this;
	}


	@Override
	public boolean m_receiveInput(){
		boolean result=false;
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(f_okButton.m_visible() && f_okButton.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				bb_director.bb_director_soundManager.m_playSound(0,-1);
				result=true;
			}
		}
		return result;
	}


	@Override
	public void m_onActionComplete(bb_action_Action a,bb_node2d_Node2d n){
		m_finalizeAppearance();
	}
}
