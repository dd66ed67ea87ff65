/*
 * Animates three overlapping arrow sprites as a hint marker: each timer callback lights at most
 * one arrow orange while the others stay yellow, moving from the rightmost arrow to the leftmost
 * and then pausing before starting over.
 */
package com.valritor.dots;

class bb_scene_board_HintArrow extends bb_node2d_Node2d implements bb_action_IActionCallback {
    bb_sprite_Sprite[] f_arrows = new bb_sprite_Sprite[3];
    bb_timer_TimerAction f_timer = null;
    int f_arrowIndex = 2;

    public bb_scene_board_HintArrow g_new(float t_size) {
        super.g_new();
        for (int t_i = 0; t_i < bb_std_lang.arrayLength(this.f_arrows); t_i++) {
            this.f_arrows[t_i] = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("arrow.png", 1));
            this.f_arrows[t_i].m_setAnchorPoint(0.0f, 0.0f);
            // Each arrow starts 0.75 arrow widths after the previous one, so they overlap; the
            // whole node is then scaled so its larger side equals t_size.
            this.f_arrows[t_i].m_setPosition(t_i * this.f_arrows[t_i].m_width() * 0.75f, 0.0f);
            m_addChild(this.f_arrows[t_i]);
            this.f_arrows[t_i].m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
            m_setSize((t_i + 1) * this.f_arrows[t_i].m_width(), this.f_arrows[t_i].m_height(), false, false);
        }
        m_resizeBy2(t_size / bb_math.bb_math_Max2(m_width(), m_height()), true, true);
        this.f_timer = new bb_timer_TimerAction().g_new(150, 0, this, true);
        m_addAction(this.f_timer);
        return this;
    }

    public bb_scene_board_HintArrow g_new2() {
        super.g_new();
        return this;
    }

    @Override
    public void m_onActionComplete(bb_action_Action t_action, bb_node2d_Node2d t_target) {
        // The index steps 2, 1, 0, then -1 to -5 with nothing lit, then wraps to 2, giving an
        // eight-tick cycle; the previous arrow goes back to yellow before the new one turns
        // orange.
        int t_oldIndex = this.f_arrowIndex;
        this.f_arrowIndex--;
        if (this.f_arrowIndex < -5) {
            this.f_arrowIndex = bb_std_lang.arrayLength(this.f_arrows) - 1;
        }
        if (t_oldIndex >= 0) {
            this.f_arrows[t_oldIndex].m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
        }
        if (this.f_arrowIndex >= 0) {
            this.f_arrows[this.f_arrowIndex].m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
        }
    }
}
