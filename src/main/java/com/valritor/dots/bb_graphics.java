/*
 * Keeps drawing state in static fields. BeginRender picks the render device and resets the
 * context's matrix, colour and alpha. Transform calls change only the context. Validate copies the
 * context to the device before each draw. Drawing calls use renderDevice, which is set only
 * between BeginRender and EndRender, and they expect the context to exist already.
 */
package com.valritor.dots;

class bb_graphics{
	static gxtkGraphics bb_graphics_device;
	static gxtkGraphics bb_graphics_renderDevice;
	static bb_graphics_GraphicsContext bb_graphics_context;
	
	public static int bb_graphics_DeviceWidth(){
		return bb_graphics_device.Width();
	}
	
	public static int bb_graphics_DeviceHeight(){
		return bb_graphics_device.Height();
	}
	
	/**
	 * Paths are relative to the data folder. If the device cannot load the surface, the result is
	 * null rather than an Image.
	 */
	public static bb_graphics_Image bb_graphics_LoadImage(String t_path,int t_frameCount,int t_flags){
		gxtkSurface t_surface=bb_graphics_device.LoadSurface(bb_data.bb_data_FixDataPath(t_path));
		if((t_surface)!=null){
			return new bb_graphics_Image().g_new(t_surface,t_frameCount);
		}
		return null;
	}
	
	public static int bb_graphics_BeginRender(){
		bb_graphics_renderDevice=bb_graphics_device;
		bb_graphics_renderDevice.BeginRender();
		// Emptying the stack here stops a push left unmatched in an earlier frame from carrying
		// over.
		bb_graphics_context.f_matrixSp=0;
		bb_graphics_context.m_setIdentity();
		bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics_SetAlpha(1.0f);
		return 0;
	}
	
	public static int bb_graphics_EndRender(){
		bb_graphics_renderDevice.EndRender();
		bb_graphics_renderDevice=null;
		return 0;
	}
	
	public static int bb_graphics_SetColor(float t_r,float t_g,float t_b){
		bb_graphics_context.f_color_r=t_r;
		bb_graphics_context.f_color_g=t_g;
		bb_graphics_context.f_color_b=t_b;
		return 0;
	}
	
	public static int bb_graphics_SetAlpha(float t_alpha){
		bb_graphics_context.f_alpha=t_alpha;
		return 0;
	}
	
	public static float bb_graphics_GetAlpha(){
		return bb_graphics_context.f_alpha;
	}
	
	/**
	 * Saves the six matrix values at the stack pointer. The context's 192 floats hold 32 matrices,
	 * so at most 32 pushes may be outstanding.
	 */
	public static int bb_graphics_PushMatrix(){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		t_c.f_matrixStack[t_c.f_matrixSp]=t_c.f_ix;
		t_c.f_matrixStack[t_c.f_matrixSp+1]=t_c.f_iy;
		t_c.f_matrixStack[t_c.f_matrixSp+2]=t_c.f_jx;
		t_c.f_matrixStack[t_c.f_matrixSp+3]=t_c.f_jy;
		t_c.f_matrixStack[t_c.f_matrixSp+4]=t_c.f_tx;
		t_c.f_matrixStack[t_c.f_matrixSp+5]=t_c.f_ty;
		t_c.f_matrixSp+=6;
		return 0;
	}
	
	/**
	 * Must follow a matching push. The pointer moves back six first, and then the saved values are
	 * restored.
	 */
	public static int bb_graphics_PopMatrix(){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		t_c.f_matrixSp-=6;
		t_c.f_ix=t_c.f_matrixStack[t_c.f_matrixSp];
		t_c.f_iy=t_c.f_matrixStack[t_c.f_matrixSp+1];
		t_c.f_jx=t_c.f_matrixStack[t_c.f_matrixSp+2];
		t_c.f_jy=t_c.f_matrixStack[t_c.f_matrixSp+3];
		t_c.f_tx=t_c.f_matrixStack[t_c.f_matrixSp+4];
		t_c.f_ty=t_c.f_matrixStack[t_c.f_matrixSp+5];
		return 0;
	}
	
	public static int bb_graphics_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		bb_graphics_context.m_transform(t_ix,t_iy,t_jx,t_jy,t_tx,t_ty);
		return 0;
	}
	
	public static int bb_graphics_Translate(float t_x,float t_y){
		bb_graphics_context.m_translate(t_x,t_y);
		return 0;
	}
	
	// degrees, the same sense as bb_geometry_Matrix.m_rotate
	public static int bb_graphics_Rotate(float t_angle){
		bb_graphics_context.m_rotate(t_angle);
		return 0;
	}
	
	/**
	 * Copies the matrix, colour and alpha to the device. Each draw calls this so that changes made
	 * since the last draw take effect.
	 */
	public static void bb_graphics_Validate(){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		bb_graphics_renderDevice.SetMatrix(t_c.f_ix,t_c.f_iy,t_c.f_jx,t_c.f_jy,t_c.f_tx,t_c.f_ty);
		bb_graphics_renderDevice.SetColor(t_c.f_color_r,t_c.f_color_g,t_c.f_color_b);
		bb_graphics_renderDevice.SetAlpha(t_c.f_alpha);
	}
	
	// the image's handle lands on x,y; it is rotated and scaled around it
	public static int bb_graphics_DrawImage2(bb_graphics_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		// A pixel is affected in the reverse of this call order. It is first moved by minus the
		// handle, then scaled, rotated and finally moved to x,y. For example, with a handle of
		// 16,16 and no rotation or scale, the image's top-left lands at x-16,y-16.
		bb_graphics_PushMatrix();
		bb_graphics_Translate(t_x,t_y);
		bb_graphics_Rotate(t_rotation);
		bb_graphics_context.m_scale(t_scaleX,t_scaleY);
		bb_graphics_Translate(-t_image.f_tx,-t_image.f_ty);
		bb_graphics_Validate();
		// Frames sit side by side in the surface, so frame n starts at n times the frame width.
		bb_graphics_renderDevice.DrawSurface2(t_image.f_surface,0.0f,0.0f,t_frame*t_image.f_width,0,t_image.f_width,t_image.f_height);
		bb_graphics_PopMatrix();
		return 0;
	}
	
	/**
	 * Unlike DrawImage2, this does not push the matrix or apply rotation or scale. It draws the
	 * source rectangle with the current matrix, offset by the image's handle.
	 */
	public static int bb_graphics_DrawImageRect(bb_graphics_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight){
		bb_graphics_Validate();
		bb_graphics_renderDevice.DrawSurface2(t_image.f_surface,t_x-t_image.f_tx,t_y-t_image.f_ty,t_srcX,t_srcY,t_srcWidth,t_srcHeight);
		return 0;
	}
	
}
