/*
 * Draws one board cell: a centred coloured dot, optional corner brackets and an optional hole
 * inside the dot. g_new sizes the dot and records its full size, which m_setColor3 uses to scale
 * the dot from whatever size it has. m_showBrackets and m_setLock create their sprites on first
 * need and afterwards only move or toggle them.
 */
package com.valritor.dots;

class bb_scene_board_Cell extends bb_node2d_Node2d {
    bb_sprite_Sprite f_dot = null;
    /**
     * Dot width right after g_new; later dot sizes are set relative to it.
     */
    float f_stdDotSize = 0.0f;
    int f_colorId = 0;
    bb_sprite_Sprite f_bracketH = null;
    bb_sprite_Sprite f_bracketV = null;
    bb_sprite_Sprite f_hole = null;
    /**
     * Indexed by non-negative colour ids in m_setColor3.
     */
    static int[][] g_palette;

    /**
     * Non-negative ids take their palette colour at full size; a negative id shows a small grey
     * dot at 15% size. Scaling by target over current width lands on the same size however often
     * it is called.
     */
    public void m_setColor3(int t_colorId) {
        this.f_colorId = t_colorId;
        if (t_colorId >= 0) {
            this.f_dot.m_setColor2(g_palette[t_colorId]);
            this.f_dot.m_resizeBy2((this.f_stdDotSize / this.f_dot.m_width()), true, true);
            return;
        }
        this.f_dot.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_GREY);
        this.f_dot.m_resizeBy2(((0.15f * this.f_stdDotSize) / this.f_dot.m_width()), true, true);
    }

    public bb_scene_board_Cell g_new(float t_width, float t_height, int t_colorId) {
        super.g_new();
        m_setSize(t_width, t_height, true, true);
        this.f_dot = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("button_round_filled.png", 1));
        // The dot is 85% of the shorter side, e.g. a 100 by 80 cell gets a 68-unit dot, which a
        // negative id then shrinks to 10.2.
        this.f_dot.m_resizeBy2(((bb_math.bb_math_Min2(t_width, t_height) * 0.85f) / this.f_dot.m_width()), true, true);
        this.f_dot.m_setPosition(0.5f * t_width, 0.5f * t_height);
        m_addChild(this.f_dot);
        this.f_stdDotSize = this.f_dot.m_width();
        m_setColor3(t_colorId);
        return this;
    }

    public bb_scene_board_Cell g_new2() {
        super.g_new();
        return this;
    }

    /**
     * The sign of t_posX picks the left (negative) or right edge and the sign of t_posY the top
     * (negative) or bottom; zero for t_posY counts as bottom, while zero for t_posX hides both
     * brackets.
     */
    public void m_showBrackets(int t_posX, int t_posY) {
        if (t_posX == 0) {
            if (this.f_bracketH != null) {
                this.f_bracketH.m_visible2(false);
            }
            if (this.f_bracketV != null) {
                this.f_bracketV.m_visible2(false);
            }
            return;
        }
        float t_hAnchorX;
        float t_hX;
        float t_vX;
        if (t_posX < 0) {
            t_hAnchorX = 0.0f;
            t_hX = 0.0f;
            t_vX = 0.0f;
        } else {
            t_hAnchorX = 1.0f;
            t_hX = m_width();
            t_vX = m_width();
        }
        float t_vAnchorY;
        float t_hY;
        float t_vY;
        if (t_posY < 0) {
            t_vAnchorY = 0.0f;
            t_hY = 0.0f;
            t_vY = 0.0f;
        } else {
            t_vAnchorY = 1.0f;
            t_hY = m_height();
            t_vY = m_height();
        }
        // Brackets are thin black lines at 25% alpha, half the cell long, anchored so they run
        // inward from the chosen corner.
        if (this.f_bracketH == null) {
            this.f_bracketH = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
            this.f_bracketH.m_setSize(0.5f * m_width(), 1.0f, true, true);
            this.f_bracketH.m_setAlpha(0.25f, true);
            m_addChild(this.f_bracketH);
        }
        if (this.f_bracketV == null) {
            this.f_bracketV = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
            this.f_bracketV.m_setSize(1.0f, 0.5f * m_height(), true, true);
            this.f_bracketV.m_setAlpha(0.25f, true);
            m_addChild(this.f_bracketV);
        }
        this.f_bracketH.m_visible2(true);
        this.f_bracketV.m_visible2(true);
        this.f_bracketH.m_setAnchorPoint(t_hAnchorX, 0.5f);
        this.f_bracketH.m_setPosition(t_hX, t_hY);
        this.f_bracketV.m_setAnchorPoint(0.5f, t_vAnchorY);
        this.f_bracketV.m_setPosition(t_vX, t_vY);
    }

    /**
     * Unlocking adds, once, a hole half the dot's width centred in the dot; it shows only while
     * unlocked and the cell has a colour, and locking before any hole exists changes nothing.
     */
    public void m_setLock(boolean t_on) {
        boolean t_visible = true;
        if (!t_on && this.f_hole == null) {
            this.f_hole = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("button_round_filled.png", 1));
            this.f_hole.m_resizeBy2((0.5f * this.f_dot.m_width()) / this.f_hole.m_width(), true, true);
            this.f_hole.m_setPosition(0.5f * this.f_dot.m_width(), 0.5f * this.f_dot.m_height());
            this.f_dot.m_addChild(this.f_hole);
        }
        if (this.f_hole != null) {
            if (t_on || this.f_colorId < 0) {
                t_visible = false;
            }
            this.f_hole.m_visible2(t_visible);
        }
    }
}
