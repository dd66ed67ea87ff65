/*
 * The render state: the current matrix, plus colour, alpha and a stack holding 32 saved matrices.
 */
package com.valritor.dots;

class bb_graphics_GraphicsContext extends bb_geometry_Matrix{
	float f_color_r=255.0f;
	float f_color_g=255.0f;
	float f_color_b=255.0f;
	float f_alpha=1.0f;
	float[] f_matrixStack=new float[192];
	int f_matrixSp=0;
	
	public bb_graphics_GraphicsContext g_new(){
		return this;
	}
	
}
