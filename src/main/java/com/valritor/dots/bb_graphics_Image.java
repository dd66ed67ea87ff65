/*
 * Wraps a loaded surface split into equal frames across its width; the handle is the point of the
 * image that gets drawn at the given position.
 */
package com.valritor.dots;

class bb_graphics_Image{
	static int g_DefaultFlags;
	gxtkSurface f_surface=null;
	int f_width=0;
	int f_height=0;
	float f_tx=0.0f;
	float f_ty=0.0f;
	
	public bb_graphics_Image g_new(gxtkSurface t_surface,int t_nframes){
		this.f_surface=t_surface;
		// Integer division truncates. For example, a surface 130 wide with 4 frames gives frames
		// 32 wide.
		this.f_width=t_surface.Width()/t_nframes;
		this.f_height=t_surface.Height();
		return this;
	}
	
	public int m_Width(){
		return this.f_width;
	}
	
	public int m_Height(){
		return this.f_height;
	}
	
	public int m_SetHandle(float t_tx,float t_ty){
		this.f_tx=t_tx;
		this.f_ty=t_ty;
		return 0;
	}
	
}
