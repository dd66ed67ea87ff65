/*
 * Builds a language picker with one button per active language, stacked around the screen centre,
 * and a sound button below the stack. A touch on a language button plays a click. If the language
 * changed, it saves the choice and reloads the fonts. It then either pops back to the previous
 * scene or, when the director's scene stack is empty, opens a fresh level scene. The back key or
 * joystick button 6 leaves the same way, exiting the app when nothing is stacked.
 */
package com.valritor.dots;

class bb_scene_language_LanguageScene extends bb_scene_Scene
{
	bb_collections_ArrayList6 f_buttons;
	bb_header_SoundButton f_soundButton;
	public bb_scene_language_LanguageScene()
	{
		super();
		f_buttons = (new bb_collections_ArrayList6()).g_new();
		f_soundButton = null;
	}
	public bb_scene_language_LanguageScene g_new()
	{
		super.g_new();
		bb_sprite_Sprite t_background = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));
		t_background.m_setSize(m_width(), m_height(), true, true);
		t_background.m_setAnchorPoint(0.0f, 0.0f);
		m_addChild(t_background);
		bb_bitmapfont_BitmapFont t_font = bb_bitmapfont_BitmapFont.g_Load("fonts/russo/russo_65_white_lang.txt", false);
		// Only slots 0 to 5 are checked and inactive ones get no button, so the button's f_id
		// keeps the real language index for use on touch. The palette colour wraps by modulo.
		for (int t_i = 0; t_i < 6; t_i = t_i + 1) {
			if (bb_data2_Data.g_langActive[t_i] != 0) {
				bb_dialogs_SimpleButton t_button = (new bb_dialogs_SimpleButton()).g_new(m_width() * 0.75f, m_width() * 0.75f * 0.2f, bb_textmanager_TextManager.g_language[t_i], t_font, bb_imagemanager_ImageManager.g_COLOR_WHITE, bb_imagemanager_ImageManager.g_UI_PALETTE[t_i % bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_UI_PALETTE)]);
				t_button.f_id = t_i;
				f_buttons.m_Add4(t_button);
				m_addChild(t_button);
			}
		}
		int t_size = f_buttons.m_Size();
		// Buttons are centred on the middle of the screen: with 3 buttons halfSize is 1.5, so the
		// offsets are -1.5, -0.5 and 0.5 times 1.25 button heights.
		float t_halfSize = (float)(t_size) * 0.5f;
		for (int t_i2 = 0; t_i2 < t_size; t_i2 = t_i2 + 1) {
			bb_dialogs_SimpleButton t_button2 = f_buttons.m_Get(t_i2);
			t_button2.m_setPosition(m_width() * 0.5f, m_height() * 0.5f + ((float)(t_i2) - t_halfSize) * t_button2.m_height() * 1.25f);
		}
		f_soundButton = (new bb_header_SoundButton()).g_new(m_height() * 0.08f, m_height() * 0.08f, bb_imagemanager_ImageManager.g_COLOR_BRIGHTS_ORANGE);
		// The sound button sits one button height past the bottom edge of the last button in the
		// list.
		f_soundButton.m_setPosition(m_width() * 0.5f, f_buttons.m_Get(t_size - 1).m_bottom() + f_buttons.m_Get(t_size - 1).m_height());
		m_addChild(f_soundButton);
		return this;
	}
	public void m_exitScene()
	{
		if (bb_director.bb_director_sceneStack.m_Size() == 0) {
			bb_director.bb_director_activity.m_exitApp();
		} else {
			bb_director.bb_director_popScene();
		}
	}
	public boolean m_receiveInput()
	{
		if (bb_input.bb_input_KeyHit(27) != 0 || bb_input.bb_input_JoyHit(6, 0) != 0) {
			m_exitScene();
		} else {
			if (bb_input.bb_input_TouchHit(0) != 0) {
				// The sound button gets the touch first; if it consumes it, the language buttons
				// are not tested.
				if (f_soundButton.m_receiveInput()) {
					return true;
				}
				for (int t_i = 0; t_i < f_buttons.m_Size(); t_i = t_i + 1) {
					bb_dialogs_SimpleButton t_button = f_buttons.m_Get(t_i);
					if (t_button.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
						bb_director.bb_director_soundManager.m_playSound(0, -1);
						// Reselecting the current language skips saving and font reloading and
						// just leaves the scene.
						if (t_button.f_id != bb_data2_Data.g_language) {
							bb_data2_Data.g_setLanguage(t_button.f_id);
							bb_data2_Data.g_saveData();
							((bb__GameActivity)bb_director.bb_director_activity).m_loadFonts();
						}
						// An empty stack means this scene replaced another, as
						// LevelScene.m_exitScene does, so there is nothing to pop and a new level
						// scene is built instead.
						if (bb_director.bb_director_sceneStack.m_Size() == 0) {
							bb_director.bb_director_replaceScene((new bb_scene_levels_LevelScene()).g_new(), true, true);
						} else {
							bb_director.bb_director_popScene();
						}
						return true;
					}
				}
			}
			// False tells the caller a touch missed every button; the back-key path falls through
			// to return true.
			return false;
		}
		return true;
	}
}
