package com.valritor.dots;

class bb_scene_levels_LevelScene extends bb_scene_Scene implements bb_carousel_ICarouselCallback
{
	bb_header_Header f_header;
	bb_carousel_Carousel f_levelList;
	public bb_scene_levels_LevelScene()
	{
		super();
		f_header = null;
		f_levelList = null;
	}
	public void m_scrollToTile(bb_scene_levels_Zone f_zone)
	{
		bb_geometry_Point f_o = f_zone.m_toScene(0.0f, f_zone.m_height());
		if (f_o.f_y > m_height()) {
			f_levelList.m_setScrollPosition(f_levelList.m_getScrollPosition() - (f_o.f_y - m_height()));
		}
	}
	public bb_scene_levels_LevelScene g_new()
	{
		super.g_new();
		bb_tiledbackground_TiledBackground f_t = (new bb_tiledbackground_TiledBackground()).g_new(bb_imagemanager_ImageManager.g_getCached("bg.png", 1), 1.0f);
		m_addChild(f_t);
		float f_headerHeight = m_height() * 0.065f;
		f_header = (new bb_header_Header()).g_new(m_width(), f_headerHeight, bb_imagemanager_ImageManager.g_COLOR_DOTS_TEAL, bb_imagemanager_ImageManager.g_COLOR_WHITE);
		f_header.m_setAnchorPoint(0.0f, 0.0f);
		m_addChild2(f_header, 1);
		f_header.f_undoButton.m_visible2(false);
		f_header.f_hintButton.m_visible2(false);
		f_header.f_centerLabel.m_setText(bb_textmanager_TextManager.g_choosePuzzle[bb_data2_Data.g_language]);
		bb_sprite_Sprite f_divider = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
		f_divider.m_setSize(m_width(), 1.0f, true, true);
		f_divider.m_setPosition(m_width() * 0.5f, f_headerHeight);
		m_addChild2(f_divider, 1);
		f_levelList = (new bb_carousel_Carousel()).g_new(0, this, m_width(), m_height() - f_headerHeight, true);
		f_levelList.m_setAnchorPoint(0.5f, 0.0f);
		f_levelList.m_setPosition(m_width() * 0.5f, f_headerHeight);
		m_addChild(f_levelList);
		int f_level = -1;
		bb_scene_levels_Zone f_zone = null;
		int f_zoneIndex = 0;
		boolean f_showFirstCurrentPuzzle = false;
		int f_lastZoneUnlocked = bb_data2_Data.g_getLastUnlockedZone();
		for (int f_i = 0; f_i < bb_data2_Data.g_puzzles.m_Size(); f_i = f_i + 1) {
			if (bb_data2_Data.g_getZoneIndex(f_i) != f_level) {
				if (f_zone != null) {

					// Give every zone the height of the first zone
					if (f_levelList.f_tiles.m_Size() > 0) {
						f_zone.m_setSize(f_zone.m_width(), f_levelList.f_tiles.m_Get(0).m_height(), false, false);
					}
					f_levelList.m_addTile(f_zone);
					if (f_level == f_lastZoneUnlocked) {

						// Add a "locked" label, telling the player how much more
						// they need to collect in order to unlock the next zone
						f_zone.f_lockMsg.m_visible2(true);
						int f_slackNow = bb_data2_Data.g_getZoneSlack(f_level);
						int f_threshold = bb_data2_Data.g_getUnlockThreshold(f_level);
						f_zone.f_lockMsg.m_setText(bb_utilities.bb_utilities_formatString(bb_textmanager_TextManager.g_collect[bb_data2_Data.g_language], new String[]{String.valueOf(f_slackNow - f_threshold)}));
					}
				}
				f_level = bb_data2_Data.g_getZoneIndex(f_i);
				f_zone = (new bb_scene_levels_Zone()).g_new(f_level, f_levelList.m_width(), bb_imagemanager_ImageManager.g_UI_PALETTE[f_level % bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_UI_PALETTE)], f_level <= f_lastZoneUnlocked);
				f_zoneIndex = 1;
				f_showFirstCurrentPuzzle = false;
			}
			bb_data2_PuzzleData f_p = bb_data2_Data.g_puzzles.m_Get(f_i);
			int f_tot = f_p.f_width * f_p.f_height;
			int f_val = 0;
			if (f_zone.f_unlocked) {
				if (f_p.f_bestScore >= 0) {
					if (f_p.f_bestScore == f_tot) {
						f_val = 2;
					} else {
						f_val = 3;
					}
				} else {
					if (f_showFirstCurrentPuzzle == false) {
						f_showFirstCurrentPuzzle = true;
						f_val = 1;
					}
				}
			}
			f_zone.m_addPuzzleTile(f_zoneIndex, f_val, f_p.f_bestScore, f_tot);
			f_zoneIndex = f_zoneIndex + 1;
		}
		if (f_zone != null) {
			if (f_levelList.f_tiles.m_Size() > 0) {
				f_zone.m_setSize(f_zone.m_width(), f_levelList.f_tiles.m_Get(0).m_height(), false, false);
			}
			f_levelList.m_addTile(f_zone);
			if (f_level == f_lastZoneUnlocked) {
				f_zone.f_lockMsg.m_visible2(true);
				int f_slackNow2 = bb_data2_Data.g_getZoneSlack(f_level);
				int f_threshold2 = bb_data2_Data.g_getUnlockThreshold(f_level);
				f_zone.f_lockMsg.m_setText(bb_utilities.bb_utilities_formatString(bb_textmanager_TextManager.g_collect[bb_data2_Data.g_language], new String[]{String.valueOf(f_slackNow2 - f_threshold2)}));
			}
		}
		int f_lockCaptured = -1;
		for (int f_i2 = 0; f_i2 < f_levelList.f_tiles.m_Size(); f_i2 = f_i2 + 1) {
			bb_scene_levels_Zone f_z = (!(f_levelList.f_tiles.m_Get(f_i2) instanceof bb_scene_levels_Zone) ? null : (bb_scene_levels_Zone)f_levelList.f_tiles.m_Get(f_i2));
			if (f_lockCaptured < 0) {
				if (!f_z.f_unlocked) {
					m_scrollToTile((!(f_levelList.f_tiles.m_Get(f_i2 - 1) instanceof bb_scene_levels_Zone) ? null : (bb_scene_levels_Zone)f_levelList.f_tiles.m_Get(f_i2 - 1)));
					return this;
				} else {
					if (f_i2 == f_levelList.f_tiles.m_Size() - 1) {

						// All zones are unlocked
						m_scrollToTile(f_z);
					}
				}
			}
		}
		return this;
	}
	public void m_exitScene()
	{

		// Exit to the language scene, from where we can
		// return to the choose puzzle menu
		bb_director.bb_director_replaceScene((new bb_scene_language_LanguageScene()).g_new(), true, true);
	}
	public boolean m_receiveInput()
	{
		if (bb_input.bb_input_KeyHit(27) != 0 || bb_input.bb_input_JoyHit(6, 0) != 0) {
			m_exitScene();
		} else {
			if (f_levelList.m_receiveInput()) {
				return true;
			} else {
				if (bb_input.bb_input_TouchHit(0) != 0) {
					if (f_header.f_exitButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
						bb_director.bb_director_soundManager.m_playSound(0, -1);
						m_exitScene();
					}
					if (f_header.f_soundButton.m_receiveInput()) {
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}
	public void m_onCarouselTileTap(int f_carouselId,bb_node2d_Node2d f_t,float f_x,float f_y)
	{
		bb_scene_levels_Zone f_zone = (!(f_t instanceof bb_scene_levels_Zone) ? null : (bb_scene_levels_Zone)f_t);
		if (f_zone.f_unlocked) {
			int f_index = f_zone.m_getPuzzleIndex(f_x, f_y);
			if (f_index < 0) {
				return;
			}
			bb_scene_board_BoardScene f_bs = (new bb_scene_board_BoardScene()).g_new();
			GA2Nut.sendEvent("UA-XXXXXXXX-X", "start", "market 1", String.valueOf(f_index), bb_data2_Data.g_getHintCount());
			f_bs.m_initWithPuzzle(f_index);
			bb_director.bb_director_soundManager.m_playSound(0, -1);
			bb_director.bb_director_replaceScene(f_bs, true, true);
		}
	}
}
