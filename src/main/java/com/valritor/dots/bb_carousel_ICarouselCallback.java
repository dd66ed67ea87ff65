/*
 * Receives a tap on a carousel tile, with the carousel's id and the touch point.
 */
package com.valritor.dots;

interface bb_carousel_ICarouselCallback{
	public void m_onCarouselTileTap(int t_carouselId,bb_node2d_Node2d t_tile,float t_x,float t_y);
}
