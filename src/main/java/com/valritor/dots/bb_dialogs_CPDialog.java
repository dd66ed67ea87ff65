/*
 * Full-screen dialog tied to the ad manager, with header, message, remind label, install button
 * and a round back button laid out as fractions of its size. show fades the black background in or
 * out, and the fade's completion callback runs finalizeAppearance, which reveals the children
 * after a fade-in or hides the whole node after a fade-out. receiveInput consumes taps on the
 * three controls: install records an ad click, may grant hints and opens a browser; remind snoozes
 * the ad; back only closes.
 */
package com.valritor.dots;

class bb_dialogs_CPDialog extends bb_node2d_Node2d implements bb_action_IActionCallback, bb_scene_IUserInputReceiver {
    bb_sprite_Sprite f_bg;
    bb_label_Label f_header;
    bb_label_Label f_msgLabel;
    bb_label_Label f_remindButton;
    bb_dialogs_SimpleButton f_downloadButton;
    bb_sprite_Sprite f_backButton;
    boolean f_shown;

    /**
     * Each element is scaled by a factor that makes its height a fixed share of t_height (header
     * 6%, remind label 4%) and centred horizontally; header and message start with empty text.
     */
    public bb_dialogs_CPDialog g_new(float t_width, float t_height) {
        super.g_new();
        m_setSize(t_width, t_height, true, true);
        this.f_bg = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
        this.f_bg.m_setAnchorPoint(0.0f, 0.0f);
        this.f_bg.m_setSize(t_width, t_height, true, true);
        m_addChild(this.f_bg);
        this.f_header = new bb_label_Label().g_new("", bb_.bb__boldFont, 1.0f, 1, false, false, 0.0f, 0.0f);
        this.f_header.m_resizeBy2((t_height * 0.06f) / this.f_header.m_height(), true, true);
        this.f_header.m_setPosition(0.5f * t_width, 0.15f * t_height);
        m_addChild(this.f_header);
        this.f_msgLabel = new bb_label_Label().g_new("", bb_.bb__thinFont, (t_height * 0.05f) / bb_.bb__thinFont.m_GetFontHeight(), 2, false, false, t_width * 0.9f, 0.0f);
        this.f_msgLabel.m_setPosition(0.5f * t_width, 0.4f * t_height);
        m_addChild(this.f_msgLabel);
        this.f_remindButton = new bb_label_Label().g_new(bb_textmanager_TextManager.g_remind[bb_data2_Data.g_language], bb_.bb__smallFont, 1.0f, 1, false, false, 0.0f, 0.0f);
        this.f_remindButton.m_resizeBy2((0.04f * t_height) / this.f_remindButton.m_height(), true, true);
        this.f_remindButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_GREY);
        this.f_remindButton.m_setPosition(0.5f * t_width, 0.64f * t_height);
        m_addChild(this.f_remindButton);
        // The install button is 8% of the height tall and five times that wide, capped at 80% of
        // the width: for 480x800 it is 64 tall and min(320, 384) = 320 wide.
        float t_btnHeight = t_height * 0.08f;
        float t_btnWidth = bb_math.bb_math_Min2(5.0f * t_btnHeight, 0.8f * t_width);
        this.f_downloadButton = new bb_dialogs_SimpleButton().g_new(t_btnWidth, t_btnHeight, bb_textmanager_TextManager.g_install[bb_data2_Data.g_language], bb_.bb__boldFont, bb_imagemanager_ImageManager.g_COLOR_WHITE, bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
        this.f_downloadButton.m_setPosition(0.5f * t_width, 0.76f * t_height);
        m_addChild(this.f_downloadButton);
        this.f_backButton = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("circle_filled.png", 1));
        // The back circle is 85% of the install button's height and the arrow half the circle's
        // height, set slightly left of centre.
        this.f_backButton.m_resizeBy2((this.f_downloadButton.m_height() * 0.85f) / this.f_backButton.m_height(), true, true);
        this.f_backButton.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
        bb_sprite_Sprite t_back = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png", 1));
        t_back.m_resizeBy2((this.f_backButton.m_height() * 0.5f) / t_back.m_height(), true, true);
        t_back.m_setPosition(this.f_backButton.m_width() * 0.45f, this.f_backButton.m_height() * 0.5f);
        this.f_backButton.m_addChild(t_back);
        this.f_backButton.m_setPosition(0.5f * t_width, 0.9f * t_height);
        m_addChild(this.f_backButton);
        return this;
    }

    /**
     * Initialises only the base node and creates no children.
     */
    public bb_dialogs_CPDialog g_new2() {
        super.g_new();
        return this;
    }

    /**
     * Applies the end state of the last show call: shown reveals every child, hidden hides the
     * whole node.
     */
    public void m_finalizeAppearance() {
        if (this.f_shown) {
            this.f_msgLabel.m_visible2(true);
            this.f_downloadButton.m_visible2(true);
            this.f_backButton.m_visible2(true);
            this.f_remindButton.m_visible2(true);
            this.f_header.m_visible2(true);
            return;
        }
        m_visible2(false);
    }

    public void m_show(boolean t_on) {
        // Stopping the running fade and finalizing with the old f_shown first settles an
        // unfinished transition before the new one begins.
        this.f_bg.m_removeAllActions();
        m_finalizeAppearance();
        this.f_shown = t_on;
        if (t_on) {
            m_visible2(true);
            this.f_bg.m_setAlpha(0.0f, true);
            this.f_bg.m_addAction(new bb_fade_FadeAction().g_new(this.f_bg, 0.92f, 0.5f, this));
            return;
        }
        // On hide the controls vanish at once, so they fail the visibility checks in receiveInput,
        // while the background fades from 0.92 to 0 and the node is hidden when that fade
        // completes.
        this.f_msgLabel.m_visible2(false);
        this.f_downloadButton.m_visible2(false);
        this.f_backButton.m_visible2(false);
        this.f_remindButton.m_visible2(false);
        this.f_header.m_visible2(false);
        this.f_bg.m_setAlpha(0.92f, true);
        this.f_bg.m_addAction(new bb_fade_FadeAction().g_new(this.f_bg, 0.0f, 0.5f, this));
    }

    @Override // com.valritor.dots.bb_scene_IUserInputReceiver
    public boolean m_receiveInput() {
        // Only touch 0 is read, and controls are tested in the order install, back, remind; a tap
        // elsewhere returns false so the input is not consumed.
        if (bb_input.bb_input_TouchHit(0) != 0) {
            if (this.f_downloadButton.m_visible() && this.f_downloadButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
                bb_director.bb_director_soundManager.m_playSound(0, -1);
                m_show(false);
                bb_.bb__adManager.m_setAdClicked();
                // Hints are granted only when the ad manager reports coins; they are saved at once
                // and the board header's count refreshed, which requires the scene to be a
                // BoardScene.
                if (bb_.bb__adManager.m_adCoins() > 0) {
                    bb_data2_Data.g_addHints(bb_.bb__adManager.m_adCoins());
                    bb_data2_Data.g_saveData();
                    ((bb_scene_board_BoardScene)m_scene()).f_header.f_hintButton.m_setCount(bb_data2_Data.g_getHintCount());
                }
                // Opens the second market base URI followed by the ad manager's app id.
                nuts.launchBrowser(bb_.bb__marketUriBase[1] + bb_.bb__adManager.m_appId());
            } else if (this.f_backButton.m_visible() && this.f_backButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
                bb_director.bb_director_soundManager.m_playSound(0, -1);
                m_show(false);
            } else if (!this.f_remindButton.m_visible() || !this.f_remindButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
                return false;
            } else {
                bb_director.bb_director_soundManager.m_playSound(0, -1);
                m_show(false);
                bb_.bb__adManager.m_snoozeAd();
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when either fade finishes, settling the dialog into its final shown or hidden state.
     */
    @Override // com.valritor.dots.bb_action_IActionCallback
    public void m_onActionComplete(bb_action_Action t_action, bb_node2d_Node2d t_node2d) {
        m_finalizeAppearance();
    }

    public bb_dialogs_CPDialog() {
        this.f_bg = null;
        this.f_header = null;
        this.f_msgLabel = null;
        this.f_remindButton = null;
        this.f_downloadButton = null;
        this.f_backButton = null;
        this.f_shown = false;
    }
}
