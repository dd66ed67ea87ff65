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
	public bb_scene_levels_Zone g_new(int f_id2,float f_width,int[] f_col,boolean f_unlock)
	{
		super.g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));

		// Set colour
		m_setColor2(f_col);

		// Resize (height can be anything for now)
		m_setSize(f_width, 1.0f, true, true);
		f_tiles = (new bb_collections_ArrayList7()).g_new();
		f_lockMsg = (new bb_label_Label()).g_new("", bb_.bb__smallFont, 1.0f, 1, false, false, 0.0f, 0.0f);
		f_lockMsg.m_resizeBy2(bb_graphics.bb_graphics_DeviceHeight() * 0.03f / f_lockMsg.m_height(), true, true);
		f_lockMsg.m_setAngle(90.0f);
		f_lockMsg.m_setAnchorPoint(0.5f, 0.0f);
		m_addChild(f_lockMsg);
		f_lockMsg.m_visible2(false);
		f_unlocked = f_unlock;
		f_id = f_id2;
		return this;
	}
	public bb_scene_levels_Zone g_new2()
	{
		super.g_new3();
		return this;
	}
	public bb_scene_levels_PuzzleTile m_addPuzzleTile(int f_id,int f_status,int f_score,int f_max)
	{
		bb_scene_levels_PuzzleTile f_tile = (new bb_scene_levels_PuzzleTile()).g_new(f_id, bb_graphics.bb_graphics_DeviceHeight() * 0.08f, f_score, f_max);
		int f_xIndex = f_tiles.m_Size() % 5;
		int f_yIndex = f_tiles.m_Size() / 5;
		f_tiles.m_Add5(f_tile);
		f_tile.m_setPosition(m_width() * (float)(f_xIndex + 1) / 6.0f, f_tile.m_height() * (0.75f + (float)(f_yIndex) * 1.25f));
		m_setSize(m_width(), f_tile.m_height() * ((float)(f_yIndex + 1) * 1.25f + 0.25f), false, false);
		m_addChild(f_tile);
		f_tile.m_setStatus(f_status);

		// Update the locked label position
		f_lockMsg.m_setPosition(f_lockMsg.m_height() * 0.25f, m_height() * 0.5f);
		return f_tile;
	}
	public int m_getPuzzleIndex(float f_x,float f_y)
	{
		int f_index = 0;
		while (f_index < f_tiles.m_Size()) {
			bb_scene_levels_PuzzleTile f_t = f_tiles.m_Get(f_index);
			if (f_t.f_status != 0) {
				if (f_t.m_containsPoint(f_x, f_y)) {
					return f_id * 15 + f_index;
				}
			}
			f_index = f_index + 1;
		}
		return -1;
	}
}
