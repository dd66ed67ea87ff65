/*
 * A mutable 2D point; both coordinates start at zero.
 */
package com.valritor.dots;

class bb_geometry_Point{
	float f_x=0.0f;
	float f_y=0.0f;
	
	public bb_geometry_Point g_new(){
		return this;
	}
	
}
