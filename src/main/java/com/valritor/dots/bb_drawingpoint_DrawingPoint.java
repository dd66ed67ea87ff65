/*
 * Holds a mutable x and y pair, both starting at 0.
 */
package com.valritor.dots;

class bb_drawingpoint_DrawingPoint {
	float f_x = 0;
	float f_y = 0;
	
	public bb_drawingpoint_DrawingPoint g_new() {
		return this;
	}
}
