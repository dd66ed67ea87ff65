/*
 * Callback that an action's completion check runs with the finished action and its node.
 */
package com.valritor.dots;

interface bb_action_IActionCallback{
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node);
}
