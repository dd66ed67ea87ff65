package com.valritor.dots;

class bb_dialogs_PurchaseDialog extends bb_node2d_Node2d implements bb_action_IActionCallback,bb_scene_IUserInputReceiver{
	bb_sprite_Sprite f_bg=null;
	boolean f_shown=false;
	bb_dialogs_SKUButton[] f_skuButtons=new bb_dialogs_SKUButton[bb_std_lang.arrayLength(bb_data2_Data.g_skuHints)];
	bb_sprite_Sprite f_okButton=null;
	public bb_dialogs_PurchaseDialog()
	{
	}
	public void m_finalizeAppearance(){
		if(f_shown){
			for(int pass=0;pass<bb_std_lang.arrayLength(f_skuButtons);pass=pass+1){
			f_skuButtons[pass].m_visible2(true);
			}
			f_okButton.m_visible2(true);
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
			for(int pass=0;pass<bb_std_lang.arrayLength(f_skuButtons);pass=pass+1){
				f_skuButtons[pass].m_visible2(false);
			}
			f_okButton.m_visible2(false);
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
		float bx=0;
		float by=h*0.08f;
		bx=bb_math.bb_math_Min2(8.0f*by,w*0.9f);
		float btnY=h*0.25f;
		for(int pass=0;pass<bb_std_lang.arrayLength(f_skuButtons);pass=pass+1){
			String s=String.valueOf(bb_data2_Data.g_skuHints[pass])+" "+bb_textmanager_TextManager.g_hints[(bb_data2_Data.g_language)];
			f_skuButtons[pass]=new bb_dialogs_SKUButton().g_new(bx,by,pass,s,bb_data2_Data.g_skuPrice[(bb_data2_Data.g_language)][pass],pass>0);
			f_skuButtons[pass].m_setPosition(w*0.5f,btnY);
			m_addChild(f_skuButtons[pass]);
			btnY+=f_skuButtons[pass].m_height()*1.2f;
		}
		//back button
		f_okButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		f_okButton.m_resizeBy2(0.08f*h/f_okButton.m_height(),true, true);
		f_okButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		bb_sprite_Sprite backArrow=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png",1));
		backArrow.m_resizeBy2(0.5f*f_okButton.m_height()/backArrow.m_height(),true, true);
		backArrow.m_setPosition(f_okButton.m_width()*0.45f,f_okButton.m_height()*0.5f);
		f_okButton.m_addChild(backArrow);
		f_okButton.m_setPosition(w*0.5f,h*0.8f);
		m_addChild(f_okButton);
		return this;
	}
		
	public bb_dialogs_PurchaseDialog g_new2(){
		super.g_new();
		return this;
	}

	@Override
	public boolean m_receiveInput(){
		boolean result=true;
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(f_okButton.m_visible() && f_okButton.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				bb_director.bb_director_soundManager.m_playSound(0,-1);
				m_show(false);
				return result;
			}
			else if(f_skuButtons[0].m_visible()){
				for(int pass=0;pass<bb_std_lang.arrayLength(f_skuButtons);pass=pass+1){
					if(f_skuButtons[pass].m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
						bb_director.bb_director_soundManager.m_playSound(0,-1);
						((bb_scene_board_BoardScene)m_scene()).m_initPurchaseRequest(pass);
						return result;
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
