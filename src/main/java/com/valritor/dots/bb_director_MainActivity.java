/*
 * App subclass that drives the game loop for the director's active scene. The constructor
 * registers the activity and triggers a layout pass, and OnCreate sets up sound, preferences and
 * the scroll threshold. Pause and resume switch the update rate and music, but the active scene
 * can refuse either. OnUpdate measures elapsed milliseconds, always forwards input and updates
 * only while running; OnRender redraws on demand.
 */
package com.valritor.dots;

class bb_director_MainActivity extends bb_app_App {
	
	@Override
	public bb_director_MainActivity g_new() {
		super.g_new();
		bb_director.bb_director_activity = this;
		bb_director.bb_director_onLayoutChanged();
		return this;
	}
	
	@Override
	public int m_OnCreate() {
		//Initialize application...
		bb_app.bb_app_SetUpdateRate(bb_director.bb_director_NORMAL_FPS);
		bb_director.bb_director_soundManager = new bb_soundmanager_SoundManager().g_new();
		bb_director.bb_director_sharedPreferences = bb_preferences_SharedPreferences.g_init();
		bb_director.bb_director_soundManager.m_soundEnabled(bb_director.bb_director_sharedPreferences.m_GetItem5("sound_enabled", true));
		bb_director.bb_director_soundManager.m_musicEnabled(bb_director.bb_director_sharedPreferences.m_GetItem5("music_enabled", true));
		// The threshold is 1% of the larger screen side, e.g. 1920x1080 gives 19.2.
		bb_director.bb_director_scrollThreshold = bb_math.bb_math_Max(bb_graphics.bb_graphics_DeviceHeight(),
				bb_graphics.bb_graphics_DeviceWidth()) * 0.01f;
		return 0;
	}
	/**
	 * Guards m_pause and m_resume so repeated calls act only on a real change of state.
	 */
	boolean f__isPaused = false;
	public void m_pause() {
		if (!f__isPaused) {
			boolean pause = true;
			if (bb_director.bb_director_activeScene != null) {
				// If the scene returns false, the app keeps running at the normal rate.
				pause = bb_director.bb_director_activeScene.m_onPause();
			}
			if (pause) {
				f__isPaused = true;
				if (bb_director.bb_director_soundManager != null) {
					bb_director.bb_director_soundManager.m_syncMusicState();
					bb_director.bb_director_soundManager.m_pauseMusic();
				}
				bb_app.bb_app_SetUpdateRate(bb_director.bb_director_PAUSED_FPS);
			}
		}
	}
	
	/**
	 * Occurs when the application is suspended, so pause the game.
	 * @return 0.
	 */
	@Override
	public int m_OnSuspend() {
		m_pause();
		return 0;
	}
	
	/**
	 * The redraw flag is set even when the scene refuses to resume, so the screen is still
	 * refreshed.
	 */
	public void m_resume() {
		if (f__isPaused) {
			boolean resume = true;
			if (bb_director.bb_director_activeScene != null) {
				resume = bb_director.bb_director_activeScene.m_onResume();
			}
			if (resume) {
				f__isPaused = false;
				if (bb_director.bb_director_soundManager != null) {
					bb_director.bb_director_soundManager.m_resumeMusic();
				}
				bb_app.bb_app_SetUpdateRate(bb_director.bb_director_NORMAL_FPS);
			}
			bb_director.bb_director_invalidated = true;
		}
	}
	
	int f__lastUpdateTime = 0;
	float f__accelerator = 1.0f;
	
	/**
	 * Resets the last update time before resuming, so the first delta does not include the time
	 * spent suspended.
	 */
	@Override
	public int m_OnResume() {
		//Resume the game..
		f__lastUpdateTime = bb_app.bb_app_Millisecs();
		m_resume();
		bb_director.bb_director_invalidated = true;
		return 0;
	}

	@Override
	public int m_OnDestroy() {
		return 0;
	}

	@Override
	public int m_OnUpdate() {
		//Update the game state...
		int now = bb_app.bb_app_Millisecs();
		// The delta is scaled by the accelerator and truncated, e.g. 16 ms at 1.0 gives 16 and at
		// 2.0 gives 32.
		int delta = (int)((now - f__lastUpdateTime) * f__accelerator);
		f__lastUpdateTime = now;
		
		if (bb_director.bb_director_activeScene != null) {
			// Input is forwarded even while paused, so a paused scene can still respond to taps.
			bb_director.bb_director_activeScene.m_receiveInput();
		}
		if (!f__isPaused && bb_director.bb_director_activeScene != null) {
			bb_director.bb_director_activeScene.m_update(delta);
		}
		return 0;
	}
	
	int f__drawCount = 0;
	
	@Override
	public int m_OnRender() {
		//Render the game graphics...
		if (bb_director.bb_director_activeScene != null) {
			// Draws when invalidated; otherwise it keeps drawing for up to 300 more frames, then
			// stops until the next invalidation.
			if (bb_director.bb_director_invalidated) {
				bb_director.bb_director_activeScene.m_draw();
				bb_director.bb_director_invalidated = false;
				f__drawCount = 0;
			} else {
				//Keep drawing for a limited number of frames after the last invalidation
				if (f__drawCount < 300) {
					bb_director.bb_director_activeScene.m_draw();
					bb_director.bb_director_invalidated = false;
					f__drawCount += 1;
				}
			}
		}
		return 0;
	}

	public void m_exitApp() {
		bb_director.bb_director_soundManager.m_stopMusic();
		nuts.triggerExit();
	}
}
