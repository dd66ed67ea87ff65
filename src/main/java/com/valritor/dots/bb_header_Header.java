/*
 * Builds all of its children once, sizing everything from the height. A background fills the whole
 * bar and the exit arrow sits near the left. A title and a smaller subtitle are centred at 40% and
 * 80% of the height. The undo button sits 1.9 heights from the right edge, and the hint and sound
 * discs share one spot 0.7 heights from that edge.
 */
package com.valritor.dots;

// The bar at the top of a scene: exit on the left, the title in the middle, undo, hint and sound
// buttons on the right; the scenes show the ones they use and hit-test them themselves
class bb_header_Header extends bb_node2d_Node2d{
	bb_sprite_Sprite f_exitButton=null;
	bb_sprite_Sprite f_undoButton=null;
	bb_header_HintButton f_hintButton=null;
	bb_header_SoundButton f_soundButton=null;
	bb_label_Label f_centerLabel=null;
	bb_label_Label f_centerSubLabel=null;
	
	public bb_header_Header g_new(float t_width,float t_height,int[] t_bgColor,int[] t_fgColor){
		super.g_new();
		this.m_setSize(t_width,t_height,false,false);
		// The background is a white image given the background colour and stretched to the
		// header's full size.
		bb_sprite_Sprite t_bg=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png",1));
		t_bg.m_setAnchorPoint(0.0f,0.0f);
		t_bg.m_setSize(t_width,t_height,true,true);
		t_bg.m_setColor2(t_bgColor);
		this.m_addChild(t_bg);
		this.f_exitButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png",1));
		// The arrow is a square 0.6 of the height, centred 0.6 heights in from the left.
		this.f_exitButton.m_setSize(t_height*0.6f,t_height*0.6f,true,true);
		this.f_exitButton.m_setColor2(t_fgColor);
		this.f_exitButton.m_setPosition(t_height*0.6f,t_height*0.5f);
		this.m_addChild(this.f_exitButton);
		// This scale makes the font's line height half the header height. For example, a header
		// 100 high with a 40-pixel font gives 1.25.
		this.f_centerLabel=new bb_label_Label().g_new("",bb_.bb__boldFont,t_height*0.5f/(float)bb_.bb__boldFont.m_GetFontHeight(),2,false,false,0.0f,0.0f);
		this.f_centerLabel.m_setColor2(t_fgColor);
		this.f_centerLabel.m_setPosition(t_width*0.5f,t_height*0.4f);
		this.m_addChild(this.f_centerLabel);
		this.f_centerSubLabel=new bb_label_Label().g_new("",bb_.bb__smallFont,t_height*0.3f/(float)bb_.bb__smallFont.m_GetFontHeight(),2,false,false,0.0f,0.0f);
		this.f_centerSubLabel.m_setColor2(t_fgColor);
		this.f_centerSubLabel.m_setPosition(t_width*0.5f,t_height*0.8f);
		this.m_addChild(this.f_centerSubLabel);
		this.f_undoButton=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("undo.png",1));
		this.f_undoButton.m_setSize(t_height*0.7f,t_height*0.7f,true,true);
		this.f_undoButton.m_setColor2(t_fgColor);
		// For example, at height 100 the undo centre is 190 from the right edge. The undo icon
		// spans 155 to 225 from that edge, clear of the hint and sound discs, which span 30 to
		// 110.
		this.f_undoButton.m_setPosition(t_width-t_height*1.9f,t_height*0.5f);
		this.m_addChild(this.f_undoButton);
		this.f_hintButton=new bb_header_HintButton().g_new(t_height*0.8f,bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		this.f_hintButton.m_setPosition(t_width-t_height*0.7f,t_height*0.5f);
		this.m_addChild(this.f_hintButton);
		this.f_soundButton=new bb_header_SoundButton().g_new(t_height*0.8f,t_height*0.8f,bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		// This is the same position as the hint button.
		this.f_soundButton.m_setPosition(t_width-t_height*0.7f,t_height*0.5f);
		this.m_addChild(this.f_soundButton);
		return this;
	}
}
