/*
 * Declares a single boolean input method for scenes to implement.
 */
package com.valritor.dots;

	interface bb_scene_IUserInputReceiver
	{
		public boolean m_receiveInput();
	}
