/*
 * Builds and runs the end-of-puzzle overlay. A black background fades in, and only when that fade
 * completes do the score, the next-puzzle button and either a try-again circle with an "or" label
 * or a star appear. m_show starts each fade with this dialog as the callback, so
 * m_onActionComplete runs m_finalizeAppearance. That method uses the state stored by m_show and
 * m_setScore. m_receiveInput sends taps on visible buttons to the board scene.
 */
package com.valritor.dots;

class bb_dialogs_EndPuzzleDialog extends bb_node2d_Node2d implements bb_scene_IUserInputReceiver,bb_action_IActionCallback{
	bb_sprite_Sprite f_bg=null;
	bb_dialogs_SimpleButton f_nextButton=null;
	bb_label_Label f_scoreTextLabel=null;
	bb_label_Label f_scoreLabel=null;
	bb_sprite_Sprite f_tryAgainButton=null;
	bb_label_Label f_orLabel=null;
	bb_sprite_Sprite f_star=null;
	/**
	 * Target state of the latest m_show call; m_finalizeAppearance reads it to choose between
	 * revealing the contents and hiding the whole node.
	 */
	boolean f_shown=false;
	int f_score=0;
	int f_total=0;
	public bb_dialogs_EndPuzzleDialog()
	{
	}
	public bb_dialogs_EndPuzzleDialog g_new(float w, float h){
		super.g_new();
		m_setSize(w,h,true, true);
		f_bg=new bb_sprite_Sprite ().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png",1));
		f_bg.m_setAnchorPoint(0.0f,0.0f);
		f_bg.m_setSize(w,h,true,true);
		m_addChild(f_bg);

		//next button
		float btnHeight=h*0.08f;
		// Five button heights, capped at 80% of the dialog width; for w=480, h=800 the height is
		// 64 and the width is min(320, 384) = 320.
		float btnWidth=bb_math.bb_math_Min2(5.0f*btnHeight,w*0.8f);
		f_nextButton=new bb_dialogs_SimpleButton().g_new(btnWidth,btnHeight,bb_textmanager_TextManager.g_nextPuzzle[(bb_data2_Data.g_language)],bb_.bb__boldFont,bb_imagemanager_ImageManager.g_COLOR_WHITE,bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		f_nextButton.m_setPosition(w*0.5f,h*0.8f);
		m_addChild(f_nextButton);

		f_scoreTextLabel=new bb_label_Label().g_new(bb_textmanager_TextManager.g_score[(bb_data2_Data.g_language)],bb_.bb__thinFont,1.0f,1,false,false,0.0f,0.0f);
		f_scoreTextLabel.m_resizeBy2(0.07f*h/f_scoreTextLabel.m_height(),true, true);
		f_scoreTextLabel.m_setPosition(w*0.5f,h*0.15f);
		m_addChild(f_scoreTextLabel);

		//score label
		f_scoreLabel=new bb_label_Label().g_new("0/0",bb_.bb__boldFont,1.0f,1,false,false,0.0f,0.0f);
		f_scoreLabel.m_resizeBy2(0.1f*h/f_scoreLabel.m_height(),true, true);
		f_scoreLabel.m_setPosition(w*0.5f,h*0.25f);
		f_scoreLabel.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
		m_addChild(f_scoreLabel);
		
		//try again button
		float sz=h*0.25f;
		f_tryAgainButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png",1));
		f_tryAgainButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_GREEN);
		f_tryAgainButton.m_resizeBy2(sz/f_tryAgainButton.m_height(),true, true);
		f_tryAgainButton.m_setPosition(w*0.5f,h*0.5f);
		m_addChild(f_tryAgainButton);
		bb_label_Label tryAgainLabel=new bb_label_Label().g_new(bb_textmanager_TextManager.g_tryAgain[(bb_data2_Data.g_language)],bb_.bb__boldFont,1.0f,2,false,false,0.0f,0.0f);
		// Uses the smaller factor so the text fits both 35% of the circle's height and 90% of its
		// width.
		tryAgainLabel.m_resizeBy2(bb_math.bb_math_Min2(0.35f*f_tryAgainButton.m_height()/tryAgainLabel.m_height(),0.9f*f_tryAgainButton.m_width()/tryAgainLabel.m_width()),true, true);
		tryAgainLabel.m_setPosition(f_tryAgainButton.m_width()*0.5f,f_tryAgainButton.m_height()*0.5f);
		f_tryAgainButton.m_addChild(tryAgainLabel);

		f_orLabel=new bb_label_Label().g_new(bb_textmanager_TextManager.g_orText[(bb_data2_Data.g_language)],bb_.bb__thinFont,1.0f,1,false,false,0.0f,0.0f);
		f_orLabel.m_resizeBy2(0.8f*f_scoreTextLabel.m_height()/f_orLabel.m_height(),true, true);
		f_orLabel.m_setPosition(w*0.5f,h*0.69f);
		m_addChild(f_orLabel);
		
		//star
		f_star=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("star_big.png",1));
		f_star.m_resizeBy2(0.75f*f_tryAgainButton.m_height()/f_star.m_height(),true, true);
		// Same position as the try-again circle; m_finalizeAppearance shows only one of the two.
		f_star.m_setPosition(w*0.5f,h*0.5f);
		m_addChild(f_star);
		return this;
	}
	
	/**
	 * Builds no children, while m_show, m_setScore and m_receiveInput dereference the child
	 * fields, so those need an instance made by g_new.
	 */
	public bb_dialogs_EndPuzzleDialog g_new2(){
		super.g_new();
		return this;
	}

	public void m_finalizeAppearance(){
		if(f_shown){
			f_nextButton.m_visible2(true);
			
			f_scoreLabel.m_visible2(true);
			f_scoreTextLabel.m_visible2(true);
			
			// After setScore(3,5) the circle and the "or" label show and the star stays hidden;
			// after setScore(5,5) only the star shows.
			f_tryAgainButton.m_visible2(f_score<f_total);
			
			f_star.m_visible2(f_score>=f_total);
			// Copies the circle's visibility, so it must come after the line above.
			f_orLabel.m_visible2(f_tryAgainButton.m_visible());
		}
		else m_visible2(false);
	}
	
	public void m_show(boolean on){
		f_bg.m_removeAllActions();
		// Runs while f_shown still holds the previous state. A fade cut short by the removed
		// action is first settled into its end look: contents revealed if it was showing, node
		// hidden if it was not.
		m_finalizeAppearance();
		f_shown=on;
		if(on){
			m_visible2(true);
			f_bg.m_setAlpha(0.0f,true);
			// The contents keep their current visibility until this fade to 0.85 alpha ends and
			// the callback reveals them.
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.85f,1.0f,this));
		}
		else{
			f_bg.m_setAlpha(0.85f, true);
			f_nextButton.m_visible2(false);
			f_scoreTextLabel.m_visible2(false);
			f_scoreLabel.m_visible2(false);
			f_tryAgainButton.m_visible2(false);
			f_orLabel.m_visible2(false);
			f_star.m_visible2(false);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg,0.0f,1.0f,this));
		}
	}
	
	@Override
	public boolean m_receiveInput(){
		if(bb_input.bb_input_TouchHit(0)!=0){
			// Visibility is checked first, so a button hidden during a fade ignores taps; the next
			// button wins if both contain the point.
			if(f_nextButton.m_visible() && f_nextButton.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				bb_director.bb_director_soundManager.m_playSound(0,-1);
				((bb_scene_board_BoardScene)m_scene()).m_startNextPuzzle();
				return true;
			}else if(f_tryAgainButton.m_visible() && f_tryAgainButton.m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				bb_director.bb_director_soundManager.m_playSound(0,-1);
				((bb_scene_board_BoardScene)m_scene()).m_replay();
				return true;
			}
		}
		return false;
	}
	
	public void m_setScore(int sc,int total){
		f_score=sc;
		f_total=total;
		// Only the text changes here, for example "3/5"; the circle and star update at the next
		// m_finalizeAppearance.
		f_scoreLabel.m_setText(String.valueOf(sc)+"/"+String.valueOf(total));
	}
	
	@Override
	public void m_onActionComplete(bb_action_Action a,bb_node2d_Node2d n){
		m_finalizeAppearance();
	}
}
