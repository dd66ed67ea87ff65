/*
 * Builds the puzzle selection screen: a tiled background, then a header showing only exit and
 * sound controls with a localized title, then a one-unit divider. Below them sits a vertical
 * carousel filling the rest of the height. The constructor walks the global puzzle list, opening a
 * new Zone tile whenever the zone index changes, and gives each puzzle a status from its best
 * score. It puts a "collect" message on the last unlocked zone and scrolls that zone into view.
 * Carousel taps come back through m_onCarouselTileTap and open a board scene.
 */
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
	/**
	 * Converts the zone's bottom-left corner to scene coordinates. If that point lies below the
	 * screen, the list scrolls by the overshoot: a bottom at 1300 on a 1200-high scene lowers the
	 * scroll position by 100. Zones already fully above the bottom leave the scroll unchanged.
	 */
	public void m_scrollToTile(bb_scene_levels_Zone t_zone)
	{
		bb_geometry_Point t_bottomLeft = t_zone.m_toScene(0.0f, t_zone.m_height());
		if (t_bottomLeft.f_y > m_height()) {
			f_levelList.m_setScrollPosition(f_levelList.m_getScrollPosition() - (t_bottomLeft.f_y - m_height()));
		}
	}
	public bb_scene_levels_LevelScene g_new()
	{
		super.g_new();
		bb_tiledbackground_TiledBackground t_background = (new bb_tiledbackground_TiledBackground()).g_new(bb_imagemanager_ImageManager.g_getCached("bg.png", 1), 1.0f);
		m_addChild(t_background);
		float t_headerHeight = m_height() * 0.065f;
		f_header = (new bb_header_Header()).g_new(m_width(), t_headerHeight, bb_imagemanager_ImageManager.g_COLOR_DOTS_TEAL, bb_imagemanager_ImageManager.g_COLOR_WHITE);
		f_header.m_setAnchorPoint(0.0f, 0.0f);
		m_addChild2(f_header, 1);
		f_header.f_undoButton.m_visible2(false);
		f_header.f_hintButton.m_visible2(false);
		f_header.f_centerLabel.m_setText(bb_textmanager_TextManager.g_choosePuzzle[bb_data2_Data.g_language]);
		bb_sprite_Sprite t_divider = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png", 1));
		t_divider.m_setSize(m_width(), 1.0f, true, true);
		t_divider.m_setPosition(m_width() * 0.5f, t_headerHeight);
		m_addChild2(t_divider, 1);
		f_levelList = (new bb_carousel_Carousel()).g_new(0, this, m_width(), m_height() - t_headerHeight, true);
		f_levelList.m_setAnchorPoint(0.5f, 0.0f);
		f_levelList.m_setPosition(m_width() * 0.5f, t_headerHeight);
		m_addChild(f_levelList);
		// t_level starts at -1 so the first puzzle always opens a zone. A zone is closed as soon
		// as the index changes, so only consecutive puzzles share one zone tile.
		int t_level = -1;
		bb_scene_levels_Zone t_zone = null;
		int t_zoneIndex = 0;
		boolean t_showFirstCurrentPuzzle = false;
		int t_lastZoneUnlocked = bb_data2_Data.g_getLastUnlockedZone();
		for (int t_i = 0; t_i < bb_data2_Data.g_puzzles.m_Size(); t_i = t_i + 1) {
			if (bb_data2_Data.g_getZoneIndex(t_i) != t_level) {
				if (t_zone != null) {

					// Give every zone the height of the first zone
					if (f_levelList.f_tiles.m_Size() > 0) {
						// The first zone keeps the height computed from its own puzzle rows,
						// because the carousel is still empty when it is added.
						t_zone.m_setSize(t_zone.m_width(), f_levelList.f_tiles.m_Get(0).m_height(), false, false);
					}
					f_levelList.m_addTile(t_zone);
					if (t_level == t_lastZoneUnlocked) {

						// Add a "locked" label, telling the player how much more
						// they need to collect in order to unlock the next zone
						t_zone.f_lockMsg.m_visible2(true);
						// The number shown is slack minus threshold, inserted into the localized
						// collect template by formatString; a slack of 12 and a threshold of 10
						// give "2".
						int t_slackNow = bb_data2_Data.g_getZoneSlack(t_level);
						int t_threshold = bb_data2_Data.g_getUnlockThreshold(t_level);
						t_zone.f_lockMsg.m_setText(bb_utilities.bb_utilities_formatString(bb_textmanager_TextManager.g_collect[bb_data2_Data.g_language], new String[]{String.valueOf(t_slackNow - t_threshold)}));
					}
				}
				t_level = bb_data2_Data.g_getZoneIndex(t_i);
				// A zone is unlocked when its index is at most the last unlocked zone. Tile
				// numbering restarts at 1 in every zone.
				t_zone = (new bb_scene_levels_Zone()).g_new(t_level, f_levelList.m_width(), bb_imagemanager_ImageManager.g_UI_PALETTE[t_level % bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_UI_PALETTE)], t_level <= t_lastZoneUnlocked);
				t_zoneIndex = 1;
				t_showFirstCurrentPuzzle = false;
			}
			bb_data2_PuzzleData t_puzzle = bb_data2_Data.g_puzzles.m_Get(t_i);
			int t_total = t_puzzle.f_width * t_puzzle.f_height;
			// Status rules: every tile in a locked zone gets 0. A non-negative best score means
			// solved: equal to width*height gives 2 (a 5x5 puzzle with 25), and less gives 3 (20
			// of 25). Among unplayed puzzles, only the first in the zone gets 1 and the rest stay
			// 0.
			int t_status = 0;
			if (t_zone.f_unlocked) {
				if (t_puzzle.f_bestScore >= 0) {
					if (t_puzzle.f_bestScore == t_total) {
						t_status = 2;
					} else {
						t_status = 3;
					}
				} else {
					if (t_showFirstCurrentPuzzle == false) {
						t_showFirstCurrentPuzzle = true;
						t_status = 1;
					}
				}
			}
			t_zone.m_addPuzzleTile(t_zoneIndex, t_status, t_puzzle.f_bestScore, t_total);
			t_zoneIndex = t_zoneIndex + 1;
		}
		// The loop only closes a zone when the next one begins, so the final zone is finished here
		// with the same sizing, adding and lock-message steps.
		if (t_zone != null) {
			if (f_levelList.f_tiles.m_Size() > 0) {
				t_zone.m_setSize(t_zone.m_width(), f_levelList.f_tiles.m_Get(0).m_height(), false, false);
			}
			f_levelList.m_addTile(t_zone);
			if (t_level == t_lastZoneUnlocked) {
				t_zone.f_lockMsg.m_visible2(true);
				int t_slackNow2 = bb_data2_Data.g_getZoneSlack(t_level);
				int t_threshold2 = bb_data2_Data.g_getUnlockThreshold(t_level);
				t_zone.f_lockMsg.m_setText(bb_utilities.bb_utilities_formatString(bb_textmanager_TextManager.g_collect[bb_data2_Data.g_language], new String[]{String.valueOf(t_slackNow2 - t_threshold2)}));
			}
		}
		int t_lockCaptured = -1;
		// Scans zones in carousel order: at the first locked zone it scrolls to the zone before it
		// and returns early. When every zone is unlocked, the last zone is the scroll target.
		for (int t_i2 = 0; t_i2 < f_levelList.f_tiles.m_Size(); t_i2 = t_i2 + 1) {
			bb_scene_levels_Zone t_z = (bb_scene_levels_Zone)f_levelList.f_tiles.m_Get(t_i2);
			if (t_lockCaptured < 0) {
				if (!t_z.f_unlocked) {
					m_scrollToTile((bb_scene_levels_Zone)f_levelList.f_tiles.m_Get(t_i2 - 1));
					return this;
				} else {
					if (t_i2 == f_levelList.f_tiles.m_Size() - 1) {

						// All zones are unlocked
						m_scrollToTile(t_z);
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
	/**
	 * The carousel gets input first, for scrolling and tile taps. Only unclaimed touches reach the
	 * header. A touch on the exit button plays the click and leaves, and is then still offered to
	 * the sound button.
	 */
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
	/**
	 * Taps on locked zones are ignored. A negative index means the point missed every tile or hit
	 * a status-0 tile.
	 */
	public void m_onCarouselTileTap(int t_carouselId,bb_node2d_Node2d t_tile,float t_x,float t_y)
	{
		bb_scene_levels_Zone t_zone = (bb_scene_levels_Zone)t_tile;
		if (t_zone.f_unlocked) {
			int t_index = t_zone.m_getPuzzleIndex(t_x, t_y);
			if (t_index < 0) {
				return;
			}
			bb_scene_board_BoardScene t_boardScene = (new bb_scene_board_BoardScene()).g_new();
			// The event carries the global puzzle index and the current hint count.
			GA2Nut.sendEvent("UA-XXXXXXXX-X", "start", "market 1", String.valueOf(t_index), bb_data2_Data.g_getHintCount());
			t_boardScene.m_initWithPuzzle(t_index);
			bb_director.bb_director_soundManager.m_playSound(0, -1);
			bb_director.bb_director_replaceScene(t_boardScene, true, true);
		}
	}
}
