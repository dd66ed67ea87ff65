/*
 * Shows a white screen with a hint arrow turned 180 degrees, placed above the centre. m_init adds
 * a 2000-unit timer action with this scene as its callback. When the timer completes, the game
 * activity's m_initGame takes over, so m_init must run for the scene to move on.
 */
package com.valritor.dots;

class bb_scene_splash_SplashScene extends bb_scene_Scene implements bb_action_IActionCallback
{
	public bb_scene_splash_SplashScene()
	{
		super();
	}
	public bb_scene_splash_SplashScene g_new()
	{
		super.g_new();
		bb_sprite_Sprite t_background = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));
		t_background.m_setAnchorPoint(0.0f, 0.0f);
		t_background.m_setSize(m_width(), m_height(), true, true);
		m_addChild(t_background);
		bb_scene_board_HintArrow t_arrow = (new bb_scene_board_HintArrow()).g_new(m_height() * 0.1f);
		t_arrow.m_setAngle(180.0f);
		t_arrow.m_setPosition(m_width() * 0.5f, m_height() * 0.4f);
		m_addChild(t_arrow);
		return this;
	}
	public void m_init()
	{
		m_addAction((new bb_timer_TimerAction()).g_new(2000, 0, this, false));
	}
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node)
	{
		((bb__GameActivity)bb_director.bb_director_activity).m_initGame();
	}
}
