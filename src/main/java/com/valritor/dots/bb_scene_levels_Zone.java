/*
 * A full-width coloured strip holding one zone's puzzle tiles in a five-column grid, growing
 * taller with each tile added. A rotated lock label sits on its left edge, hidden until LevelScene
 * shows it. m_getPuzzleIndex maps a touch point back to a global puzzle index.
 */
package com.valritor.dots;

class bb_scene_levels_Zone extends bb_sprite_Sprite
{
	bb_label_Label f_lockMsg;
	bb_collections_ArrayList7 f_tiles;
	boolean f_unlocked;
	int f_id;
	public bb_scene_levels_Zone()
	{
		super();
		f_lockMsg = null;
		f_tiles = null;
		f_unlocked = false;
		f_id = 0;
	}
	public bb_scene_levels_Zone g_new(int t_id,float t_width,int[] t_color,boolean t_unlock)
	{
		super.g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));

		// Set colour
		m_setColor2(t_color);

		// Resize (height can be anything for now)
		m_setSize(t_width, 1.0f, true, true);
		f_tiles = (new bb_collections_ArrayList7()).g_new();
		f_lockMsg = (new bb_label_Label()).g_new("", bb_.bb__smallFont, 1.0f, 1, false, false, 0.0f, 0.0f);
		// The label is sized to 3% of device height and turned 90 degrees, so it reads along the
		// zone's left edge.
		f_lockMsg.m_resizeBy2(bb_graphics.bb_graphics_DeviceHeight() * 0.03f / f_lockMsg.m_height(), true, true);
		f_lockMsg.m_setAngle(90.0f);
		f_lockMsg.m_setAnchorPoint(0.5f, 0.0f);
		m_addChild(f_lockMsg);
		f_lockMsg.m_visible2(false);
		f_unlocked = t_unlock;
		f_id = t_id;
		return this;
	}
	public bb_scene_levels_Zone g_new2()
	{
		super.g_new3();
		return this;
	}
	public bb_scene_levels_PuzzleTile m_addPuzzleTile(int t_id,int t_status,int t_score,int t_max)
	{
		// Tiles are 8% of device height. Columns sit at 1/6 to 5/6 of the width, and rows are 1.25
		// tile heights apart, starting at 0.75. The seventh tile lands in column 1, row 1, at x =
		// 2/6 width and y = 2.0 tile heights, and the zone grows to 2.75 tile heights.
		bb_scene_levels_PuzzleTile t_tile = (new bb_scene_levels_PuzzleTile()).g_new(t_id, bb_graphics.bb_graphics_DeviceHeight() * 0.08f, t_score, t_max);
		int t_xIndex = f_tiles.m_Size() % 5;
		int t_yIndex = f_tiles.m_Size() / 5;
		f_tiles.m_Add5(t_tile);
		t_tile.m_setPosition(m_width() * (float)(t_xIndex + 1) / 6.0f, t_tile.m_height() * (0.75f + (float)(t_yIndex) * 1.25f));
		m_setSize(m_width(), t_tile.m_height() * ((float)(t_yIndex + 1) * 1.25f + 0.25f), false, false);
		m_addChild(t_tile);
		t_tile.m_setStatus(t_status);

		// Update the locked label position
		f_lockMsg.m_setPosition(f_lockMsg.m_height() * 0.25f, m_height() * 0.5f);
		return t_tile;
	}
	public int m_getPuzzleIndex(float t_x,float t_y)
	{
		int t_index = 0;
		while (t_index < f_tiles.m_Size()) {
			bb_scene_levels_PuzzleTile t_tile = f_tiles.m_Get(t_index);
			if (t_tile.f_status != 0) {
				if (t_tile.m_containsPoint(t_x, t_y)) {
					// Assumes 15 puzzles per zone: zone 2, tile 4 gives 34. Status-0 tiles cannot
					// be picked.
					return f_id * 15 + t_index;
				}
			}
			t_index = t_index + 1;
		}
		return -1;
	}
}
