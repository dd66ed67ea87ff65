/*
 * Shows the purchase overlay: one button per hint pack, stacked vertically, plus a round back
 * button. They are revealed once the black background has faded in. m_show starts the fade, and
 * m_onActionComplete runs m_finalizeAppearance to reveal or hide the contents. A tap on a pack
 * button passes its index to the board scene's purchase request; the back button closes the
 * dialog.
 */
package com.valritor.dots;

class bb_dialogs_PurchaseDialog extends bb_node2d_Node2d implements bb_action_IActionCallback,bb_scene_IUserInputReceiver{
	bb_sprite_Sprite f_bg=null;
	boolean f_shown=false;
	/**
	 * Sized from the hint-pack table when the object is constructed, before g_new fills it.
	 */
	bb_dialogs_SKUButton[] f_skuButtons=new bb_dialogs_SKUButton[bb_std_lang.arrayLength(bb_data2_Data.g_skuHints)];
	bb_sprite_Sprite f_backButton=null;
	public bb_dialogs_PurchaseDialog()
	{
	}
	public void m_finalizeAppearance(){
		if(f_shown){
			for(int i=0;i<bb_std_lang.arrayLength(f_skuButtons);i=i+1){
			f_skuButtons[i].m_visible2(true);
			}
			f_backButton.m_visible2(true);
		}
		else{
			m_visible2(false);		
		}
	}
	
	public void m_show(boolean on){
		f_bg.m_removeAllActions();
		m_finalizeAppearance();
		f_shown=on;
		if(on){
			m_visible2(true);
			f_bg.m_setAlpha(0.0f,true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.92f,1.0f,this));
		}
		else{
			for(int i=0;i<bb_std_lang.arrayLength(f_skuButtons);i=i+1){
				f_skuButtons[i].m_visible2(false);
			}
			f_backButton.m_visible2(false);
			f_bg.m_setAlpha(0.92f,true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.0f,1.0f,this));			
		}
	}

	public bb_dialogs_PurchaseDialog g_new(float w, float h){
		super.g_new();
		m_setSize(w,h,true, true);
		f_bg=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png",1));
		f_bg.m_setAnchorPoint(0.0f,0.0f);
		f_bg.m_setSize(w,h,true,true);
		m_addChild(f_bg);
		float btnHeight=h*0.08f;
		float btnWidth=bb_math.bb_math_Min2(8.0f*btnHeight,w*0.9f);
		float btnY=h*0.25f;
		for(int i=0;i<bb_std_lang.arrayLength(f_skuButtons);i=i+1){
			// Text is the pack's hint count followed by the localized hints word; the price comes
			// from the language's row of the price table.
			String s=String.valueOf(bb_data2_Data.g_skuHints[i])+" "+bb_textmanager_TextManager.g_hints[(bb_data2_Data.g_language)];
			f_skuButtons[i]=new bb_dialogs_SKUButton().g_new(btnWidth,btnHeight,i,s,bb_data2_Data.g_skuPrice[(bb_data2_Data.g_language)][i],i>0);
			f_skuButtons[i].m_setPosition(w*0.5f,btnY);
			m_addChild(f_skuButtons[i]);
			// Each next button sits 1.2 of its own height lower; with a height of 64 from y=200,
			// centers fall at 200, 276.8, 353.6.
			btnY+=f_skuButtons[i].m_height()*1.2f;
		}
		//back button
		f_backButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		f_backButton.m_resizeBy2(0.08f*h/f_backButton.m_height(),true, true);
		f_backButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		bb_sprite_Sprite backArrow=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png",1));
		backArrow.m_resizeBy2(0.5f*f_backButton.m_height()/backArrow.m_height(),true, true);
		backArrow.m_setPosition(f_backButton.m_width()*0.45f,f_backButton.m_height()*0.5f);
		f_backButton.m_addChild(backArrow);
		f_backButton.m_setPosition(w*0.5f,h*0.8f);
		m_addChild(f_backButton);
		return this;
	}
		
	public bb_dialogs_PurchaseDialog g_new2(){
		super.g_new();
		return this;
	}

	@Override
	public boolean m_receiveInput(){
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(f_backButton.m_visible() && f_backButton.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				bb_director.bb_director_soundManager.m_playSound(0,-1);
				// Starts the fade-out; the callback hides the whole node when it ends.
				m_show(false);
				return true;
			}
			else if(f_skuButtons[0].m_visible()){
				for(int i=0;i<bb_std_lang.arrayLength(f_skuButtons);i=i+1){
					if(f_skuButtons[i].m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
						bb_director.bb_director_soundManager.m_playSound(0,-1);
						((bb_scene_board_BoardScene)m_scene()).m_initPurchaseRequest(i);
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void m_onActionComplete(bb_action_Action a,bb_node2d_Node2d n){
		m_finalizeAppearance();
	}
}
