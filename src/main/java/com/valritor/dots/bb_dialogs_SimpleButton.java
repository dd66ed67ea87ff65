/*
 * Builds a rectangular button: a white tile tinted with bgColor fills the area, and the text is
 * scaled to fit and centered in the given color.
 */
package com.valritor.dots;

class bb_dialogs_SimpleButton extends bb_node2d_Node2d {
	/**
	 * Neither constructor sets it, so it stays 0 unless callers assign it.
	 */
	int f_id = 0;
	
	public bb_dialogs_SimpleButton g_new(float width, float height,
			String text, bb_bitmapfont_BitmapFont font, int[] color, int[] bgColor) {
		super.g_new();
		m_setSize(width, height, true, true);
		
		bb_sprite_Sprite bg = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));
		bg.m_setSize(width, height, true, true);
		bg.m_setPosition(width * 0.5f, height * 0.5f);
		bg.m_setColor2(bgColor);
		m_addChild(bg);
		
		bb_label_Label lbl = new bb_label_Label().g_new(text, font, 1, 1, false, false, 0, 0);
		// Takes the smaller fit so the text stays within 60% of the height and 90% of the width,
		// e.g. a 50x400 label in a 300x100 button gives min(1.2, 0.675) = 0.675, limited by width.
		float lblScale = bb_math.bb_math_Min2(height * 0.6f / lbl.m_height(), width * 0.9f / lbl.m_width());
		lbl.m_resizeBy2(lblScale, true, true);
		lbl.m_setPosition(width * 0.5f, height * 0.52f);
		lbl.m_setColor2(color);
		m_addChild(lbl);
		
		return this;
	}
	
	public bb_dialogs_SimpleButton g_new2() {
		super.g_new();
		return this;
	}
}
