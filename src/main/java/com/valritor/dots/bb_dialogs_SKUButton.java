/*
 * Builds one purchase row of the given size: a palette-colored dot at the left edge, thin-font
 * text beside it and a bold yellow price right-aligned at the right edge, all vertically centered.
 * When isRemoveAds is true, a small "no ads" label goes under the text and the text moves up to
 * 38% of the height.
 */
package com.valritor.dots;

class bb_dialogs_SKUButton extends bb_node2d_Node2d {
	
	public bb_dialogs_SKUButton g_new(float width, float height, int colorIndex, String text, String price, boolean isRemoveAds) {
		super.g_new();
		m_setSize(width, height, true, true);
		bb_sprite_Sprite dot = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png", 1));
		// Dot diameter is 80% of the row height.
		dot.m_resizeBy2(0.8f * height / dot.m_height(), true, true);
		// colorIndex indexes g_UI_PALETTE, so a value outside its range throws.
		dot.m_setColor2(bb_imagemanager_ImageManager.g_UI_PALETTE[colorIndex]);
		dot.m_setAnchorPoint(0, 0.5f);
		dot.m_setPosition(0, height * 0.5f);
		m_addChild(dot);
		
		bb_label_Label lbl = new bb_label_Label().g_new(text, bb_.bb__thinFont, 1, 1, false, false, 0, 0);
		lbl.m_resizeBy2(0.65f * height / lbl.m_height(), true, true);
		lbl.m_setAnchorPoint(0, 0.5f);
		// The text starts half its own height past the dot's right edge.
		lbl.m_setPosition(dot.m_right() + lbl.m_height() * 0.5f, height * 0.5f);
		m_addChild(lbl);
		
		if (isRemoveAds) {
			bb_label_Label noAdsLbl = new bb_label_Label().g_new(bb_textmanager_TextManager.g_noAds[bb_data2_Data.g_language], bb_.bb__smallFont,
					1, 1, false, false, 0, 0);
			// Scaled to 55% of the main label's height after that label has been resized.
			noAdsLbl.m_resizeBy2(0.55f * lbl.m_height() / noAdsLbl.m_height(), true, true);
			noAdsLbl.m_setAnchorPoint(0, 0.5f);
			noAdsLbl.m_setPosition(lbl.m_x(), height * 0.75f);
			lbl.m_setPosition(lbl.m_x(), height * 0.38f);
			m_addChild(noAdsLbl);
		}
		
		bb_label_Label priceLbl = new bb_label_Label().g_new(price, bb_.bb__boldFont,
				1, 1, false, false, 0, 0);
		priceLbl.m_resizeBy2(0.65f * height / priceLbl.m_height(), true, true);
		// Anchor x of 1 puts the price's right edge at x = width.
		priceLbl.m_setAnchorPoint(1, 0.5f);
		priceLbl.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
		priceLbl.m_setPosition(width, height * 0.5f);
		m_addChild(priceLbl);
		
		return this;
	}
	
	public bb_dialogs_SKUButton g_new2() {
		super.g_new();
		return this;
	}
}
