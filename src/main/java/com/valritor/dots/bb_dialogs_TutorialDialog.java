/*
 * A message dialog variant that moves the message up to 35% of the height and can place an icon
 * below it, whose visibility follows the show/hide state. Tapping OK hides the dialog and clears
 * the board scene's f_isDone.
 */
package com.valritor.dots;

class bb_dialogs_TutorialDialog extends bb_dialogs_MessageDialog {
	bb_node2d_Node2d f_icon = null;
	
	@Override
	public bb_dialogs_TutorialDialog g_new(float width, float height) {
		super.g_new(width, height);
		f_msgText.m_setPosition(width * 0.5f, height * 0.35f);
		return this;
	}
	
	@Override
	public bb_dialogs_TutorialDialog g_new2() {
		super.g_new2();
		return this;
	}

	/**
	 * Replaces any earlier icon; newIcon must not be null. It is anchored top-center at the
	 * message's bottom edge and scaled to 7.5% of the dialog height.
	 */
	public void m_setIcon(bb_node2d_Node2d newIcon) {
		if (f_icon != null) {
			m_removeChild(f_icon);
		}
		f_icon = newIcon;
		f_icon.m_setAnchorPoint(0.5f, 0);
		f_icon.m_setPosition(m_width() * 0.5f, f_msgText.m_bottom());
		f_icon.m_resizeBy2(m_height() * 0.075f / f_icon.m_height(), true, true);
		m_addChild(f_icon);
		// Matches the current state, so an icon set while hidden stays hidden until finalize
		// reveals it.
		f_icon.m_visible2(f_shown);
	}
	
	/**
	 * This method and m_finalizeAppearance dereference f_icon, so m_setIcon must be called before
	 * either runs.
	 */
	@Override
	public void m_show(boolean show) {
		super.m_show(show);
		if (!show) {
			f_icon.m_visible2(false);
		}
	}
	
	@Override
	public boolean m_receiveInput() {
		boolean result = false;
		// Only a touch-0 hit on the visible OK button counts; every other input returns false.
		if (bb_input.bb_input_TouchHit(0) != 0
				&& f_okButton.m_visible()
				&& f_okButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
			result = true;
			bb_director.bb_director_soundManager.m_playSound(0, -1);
			m_show(false);
			((bb_scene_board_BoardScene)m_scene()).f_isDone = false;
		}
		return result;
	}
	
	@Override
	public void m_finalizeAppearance() {
		super.m_finalizeAppearance();
		if (f_shown) {
			f_icon.m_visible2(true);
		}
	}
}
