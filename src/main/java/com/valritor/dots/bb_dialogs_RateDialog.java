/*
 * Builds a full-size dialog asking the player to rate the game: a black background tile, a wrapped
 * message, a green OK button and an orange back button. m_show cancels any running fade, settles
 * the previous state, then fades the background and passes itself as the callback. When that fade
 * ends, m_onActionComplete calls m_finalizeAppearance, which reveals the label and buttons if
 * shown or hides the whole node if not. m_receiveInput tests touch 0 against the visible buttons;
 * both buttons tell the board scene to start the next puzzle.
 */
package com.valritor.dots;

class bb_dialogs_RateDialog extends bb_node2d_Node2d implements bb_action_IActionCallback, bb_scene_IUserInputReceiver {
	bb_sprite_Sprite f_bg = null;
	bb_label_Label f_msgLabel = null;
	bb_sprite_Sprite f_okButton = null;
	bb_sprite_Sprite f_backButton = null;
	/**
	 * The state most recently requested through m_show; m_finalizeAppearance reads it to choose
	 * between revealing the children and hiding the node.
	 */
	boolean f_shown = false;
	/**
	 * Set only when the back button is tapped; nothing in this class reads it.
	 */
	boolean f_ratingDeclined = false;
	
	public bb_dialogs_RateDialog g_new(float width, float height) {
		super.g_new();
		m_setSize(width, height, true, true);
		f_bg = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
		f_bg.m_setAnchorPoint(0, 0);
		f_bg.m_setSize(width, height, true, true);
		m_addChild(f_bg);
		
		// The message is the language-indexed opening text plus one of two endings; the coin
		// ending has "5" formatted into it, the same count of hints that m_receiveInput adds.
		String msgText = bb_textmanager_TextManager.g_rateInvitationStart[bb_data2_Data.g_language];
		if (bb_.bb__canUseCoinsForRating) {
			msgText += bb_utilities.bb_utilities_formatString(
					bb_textmanager_TextManager.g_rateInvitationWithCoins[bb_data2_Data.g_language], new String[] { "5" });
		} else {
			msgText += bb_textmanager_TextManager.g_rateInvitationFree[bb_data2_Data.g_language];
		}
		
		// Text scale is 0.07 * height / font height, e.g. height 1000 and font height 35 give a
		// scale of 2; lines wrap at 90% of the dialog width.
		f_msgLabel = new bb_label_Label().g_new(msgText, bb_.bb__thinFont,
				0.07f * height / bb_.bb__thinFont.m_GetFontHeight(),
				2, false, false, width * 0.9f, 0);
		f_msgLabel.m_setPosition(width * 0.5f, height * 0.4f);
		m_addChild(f_msgLabel);
		
		f_okButton = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png", 1));
		// Takes the smaller of two ratios so the button fits within both 15% of the height and 25%
		// of the width, e.g. height 1000, width 400 and a 100px image give min(1.5, 1.0) = 1.0.
		f_okButton.m_resizeBy2(bb_math.bb_math_Min2(height * 0.15f / f_okButton.m_height(),
										width * 0.25f / f_okButton.m_width()),
						  true, true);
		f_okButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_GREEN);
		bb_label_Label okLabel = new bb_label_Label().g_new(bb_textmanager_TextManager.g_ok[bb_data2_Data.g_language], bb_.bb__boldFont, 1,
				1, false, false, 0, 0);
		okLabel.m_resizeBy2(0.5f * f_okButton.m_height() / okLabel.m_height(), true, true);
		okLabel.m_setPosition(f_okButton.m_width() * 0.5f, f_okButton.m_height() * 0.5f);
		f_okButton.m_addChild(okLabel);
		f_okButton.m_setPosition(width * 0.65f, height * 0.8f);
		m_addChild(f_okButton);
		
		f_backButton = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png", 1));
		// Sized from the OK button's already scaled height, so the back button is 80% as tall.
		f_backButton.m_resizeBy2(0.8f * f_okButton.m_height() / f_backButton.m_height(), true, true);
		f_backButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		bb_sprite_Sprite back = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png", 1));
		back.m_resizeBy2(0.5f * f_backButton.m_height() / back.m_height(), true, true);
		back.m_setPosition(f_backButton.m_width() * 0.45f, f_backButton.m_height() * 0.5f);
		f_backButton.m_addChild(back);
		f_backButton.m_setPosition(width * 0.35f, height * 0.8f);
		m_addChild(f_backButton);
		
		return this;
	}
	
	/**
	 * Builds no children, so m_show, m_finalizeAppearance and m_receiveInput need the sprite and
	 * label fields set before use.
	 */
	public bb_dialogs_RateDialog g_new2() {
		super.g_new();
		return this;
	}
	
	/**
	 * Runs at the start of m_show, before f_shown changes, and again when a fade completes.
	 */
	public void m_finalizeAppearance() {
		if (f_shown) {
			f_msgLabel.m_visible2(true);
			f_okButton.m_visible2(true);
			f_backButton.m_visible2(true);
		} else {
			m_visible2(false);
		}
	}
	
	public void m_show(boolean show) {
		// Cancelling the running fade and then finalizing with the old f_shown applies the end
		// state of the previous request, so a quick show/hide toggle does not leave the children
		// half-set.
		f_bg.m_removeAllActions();
		m_finalizeAppearance();
		f_shown = show;
		if (show) {
			m_visible2(true);
			f_bg.m_setAlpha(0, true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg, 0.92f, 0.5f, this));
		} else {
			// Only the background fades out; the children vanish at once, and the node itself is
			// hidden when the fade completes.
			f_msgLabel.m_visible2(false);
			f_okButton.m_visible2(false);
			f_backButton.m_visible2(false);
			f_bg.m_setAlpha(0.92f, true);
			f_bg.m_addAction(new bb_fade_FadeAction().g_new(f_bg, 0, 0.5f, this));
		}
	}

	@Override
	public boolean m_receiveInput() {
		// Only touch index 0 is checked, and OK is tested before back; returning true marks the
		// touch as consumed.
		if (bb_input.bb_input_TouchHit(0) != 0) {
			if (f_okButton.m_visible()
					&& f_okButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
				bb_director.bb_director_soundManager.m_playSound(0, -1);
				bb_data2_Data.g_setRated(true);
				// The header's hint counter is refreshed from saved data; the cast requires the
				// dialog to sit in a board scene, or it throws.
				if (bb_.bb__canUseCoinsForRating) {
					bb_data2_Data.g_addHints(5);
					((bb_scene_board_BoardScene)m_scene()).f_header.f_hintButton.m_setCount(bb_data2_Data.g_getHintCount());
				}
				bb_data2_Data.g_saveData();
				//open market app/browser page
				if (bb_.bb__marketUriBase[1].length() > 0
						&& bb_.bb__packageId[1].length() > 0) {
					nuts.launchBrowser(bb_.bb__marketUriBase[1]
							+ bb_.bb__packageId[1]);
				}
				//Notify the board scene that the rating succeeded...
				((bb_scene_board_BoardScene)m_scene()).m_startNextPuzzle();
				return true;
			}
			if (f_backButton.m_visible()
					&& f_backButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
				bb_director.bb_director_soundManager.m_playSound(0, -1);
				f_ratingDeclined = true;
				//Notify the board scene that the rating is declined...
				((bb_scene_board_BoardScene)m_scene()).m_startNextPuzzle();
				return true;
			}
		}
		return false;
	}

	/**
	 * Fired by the fade action created in m_show.
	 */
	@Override
	public void m_onActionComplete(bb_action_Action action, bb_node2d_Node2d target) {
		m_finalizeAppearance();
	}
}
