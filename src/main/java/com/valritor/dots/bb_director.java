/*
 * Static holder for app-wide state: the activity, the active scene, a scene stack, sound,
 * preferences, a scroll threshold and a redraw flag. replaceScene pauses the activity, may destroy
 * the old scene, installs the new one, may init it, then resumes. popScene takes the top stacked
 * scene and makes it active without re-init, destroying the current one.
 */
package com.valritor.dots;

class bb_director {
	static bb_director_MainActivity bb_director_activity = null;
	/**
	 * Set true to request a redraw; the render loop clears it after drawing.
	 */
	static boolean bb_director_invalidated = false;
	
	static int bb_director_NORMAL_FPS;
	static int bb_director_PAUSED_FPS;
	static bb_scene_Scene bb_director_activeScene = null;
	static bb_collections_ArrayList bb_director_sceneStack = null;
	static bb_soundmanager_SoundManager bb_director_soundManager = null;
	static bb_preferences_SharedPreferences bb_director_sharedPreferences = null;
	static float bb_director_scrollThreshold = 0.0f;
	
	/**
	 * Notifies the active scene and then every stacked scene in stack order.
	 */
	public static void bb_director_onLayoutChanged() {
		if (bb_director_activeScene != null) {
			bb_director_activeScene.m_onLayoutChanged();
		}
		if (bb_director_sceneStack != null) {
			for (int i = 0; i < bb_director_sceneStack.m_Size(); i++) {
				bb_scene_Scene pushedScene = bb_director_sceneStack.m_Get(i);
				pushedScene.m_onLayoutChanged();
			}
		}
	}
	
	/**
	 * The swap happens between pause and resume, so the new scene's onResume runs once it is
	 * active; with no activity nothing is paused.
	 */
	public static void bb_director_replaceScene(bb_scene_Scene scene, boolean createNew, boolean destroyPrevious) {
		if (bb_director_activity != null) { bb_director_activity.m_pause(); }
		if (destroyPrevious && bb_director_activeScene != null) {
			bb_director_activeScene.m_onDestroy();
		}
		bb_director_activeScene = scene;
		// Pass false for scenes that were already initialised, as popScene does for restored
		// scenes.
		if (createNew) {
			bb_director_activeScene.m_init();
		}
		if (bb_director_activity != null) { bb_director_activity.m_resume(); }
	}
	
	public static void bb_director_popScene() {
		// The stack must be non-null; an empty stack makes this do nothing.
		int stackSize = bb_director_sceneStack.m_Size();
		if (stackSize > 0) {
			bb_scene_Scene savedScene = bb_director_sceneStack.m_Get(stackSize - 1);
			bb_director_sceneStack.m_RemoveLast();
			savedScene.m_onPop();
			bb_director_replaceScene(savedScene, false, true);
		}
	}
	
}
