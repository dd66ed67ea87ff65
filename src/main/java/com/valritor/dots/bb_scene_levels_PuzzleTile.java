/*
 * Draws one round puzzle button inside a zone. Its children are an inner dot, the puzzle number, a
 * score/max count and a star, all created by g_new. m_setStatus then picks which children show and
 * their colours, so it must be called after g_new.
 */
package com.valritor.dots;

class bb_scene_levels_PuzzleTile extends bb_sprite_Sprite
{
	float f_stdSize;
	bb_sprite_Sprite f_dot;
	bb_label_Label f_numberLabel;
	bb_label_Label f_countLabel;
	bb_sprite_Sprite f_star;
	int f_status;
	public bb_scene_levels_PuzzleTile()
	{
		super();
		f_stdSize = 0.0f;
		f_dot = null;
		f_numberLabel = null;
		f_countLabel = null;
		f_star = null;

		// 0: puzzle not available
		// 1: next puzzle to play
		// 2: puzzle is solved perfectly
		// 3: puzzle is solved, not perfectly
		f_status = 0;
	}
	public bb_scene_levels_PuzzleTile g_new(int t_id,float t_size,int t_score,int t_max)
	{
		super.g_new(bb_imagemanager_ImageManager.g_getCached("button_round_filled.png", 1));
		m_setSize(t_size, t_size, true, true);
		// The standard size is kept so m_setStatus can restore the full size after shrinking a
		// locked tile.
		f_stdSize = t_size;
		f_dot = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("button_round_filled.png", 1));
		// Each child is scaled by target/current height; the dot becomes 85% of the tile height,
		// so an 80-high tile gets a 68-high dot. The label and star follow the same pattern at
		// 47%, 35% and 25%.
		f_dot.m_resizeBy2(m_height() * 0.85f / f_dot.m_height(), true, true);
		f_dot.m_setPosition(m_width() * 0.5f, m_height() * 0.5f);
		m_addChild2(f_dot, -1);
		f_numberLabel = (new bb_label_Label()).g_new(String.valueOf(t_id), bb_.bb__boldFont, 1.0f, 1, false, false, 0.0f, 0.0f);
		f_numberLabel.m_resizeBy2(m_height() * 0.47f / f_numberLabel.m_height(), true, true);
		f_numberLabel.m_setPosition(m_width() * 0.5f, m_height() * 0.38f);
		m_addChild(f_numberLabel);
		// The count reads as score over maximum, for example "20/25".
		f_countLabel = (new bb_label_Label()).g_new(String.valueOf(t_score) + "/" + String.valueOf(t_max), bb_.bb__smallFont, 1.0f, 1, false, false, 0.0f, 0.0f);
		f_countLabel.m_resizeBy2(m_height() * 0.35f / f_countLabel.m_height(), true, true);
		f_countLabel.m_setPosition(m_width() * 0.5f, m_height() * 0.68f);
		f_countLabel.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
		m_addChild(f_countLabel);
		f_star = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("star.png", 1));
		f_star.m_resizeBy2(0.25f * m_height() / f_star.m_height(), true, true);
		f_star.m_setPosition(m_width() * 0.5f, m_height() * 0.7f);
		m_addChild(f_star);
		return this;
	}
	public bb_scene_levels_PuzzleTile g_new2()
	{
		super.g_new3();
		return this;
	}
	public void m_setStatus(int t_status)
	{
		f_status = t_status;
		if (t_status == 0) {
			// Status 0 shrinks the tile to 15% of its standard size, so an 80 tile becomes 12,
			// drawn in dark grey.
			m_setSize(f_stdSize * 0.15f, f_stdSize * 0.15f, true, true);
		} else {
			m_setSize(f_stdSize, f_stdSize, true, true);
		}
		int[] t_color = bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW;
		if (t_status == 0) {
			t_color = bb_imagemanager_ImageManager.g_COLOR_DARK_GREY;
		}
		m_setColor2(t_color);
		// Visibility: the dot shows for statuses 1 and 3, the number for any non-zero status, the
		// count only for 3 and the star only for 2. The number is yellow for 1 and 3 and
		// uncoloured otherwise.
		f_dot.m_visible2(t_status == 1 || t_status == 3);
		f_numberLabel.m_visible2(t_status != 0);
		f_countLabel.m_visible2(t_status == 3);
		f_star.m_visible2(t_status == 2);
		if (t_status == 1 || t_status == 3) {
			f_numberLabel.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW);
		} else {
			f_numberLabel.m_clearColor();
		}
	}
}
