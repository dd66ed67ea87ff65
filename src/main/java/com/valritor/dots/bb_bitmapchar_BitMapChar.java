/*
 * One glyph of a bitmap font, holding packed and drawing metrics and an image that is loaded
 * lazily. The image stays unloaded until m_LoadCharImage runs, which loads it once from
 * f_imageResourceName and then moves that name into the backup field and clears it.
 */
package com.valritor.dots;

class bb_bitmapchar_BitMapChar{
	int f_packedFontIndex=0;
	bb_drawingpoint_DrawingPoint f_packedPosition=new bb_drawingpoint_DrawingPoint().g_new();
	bb_drawingpoint_DrawingPoint f_packedSize=new bb_drawingpoint_DrawingPoint().g_new();
	bb_bitmapcharmetrics_BitMapCharMetrics f_drawingMetrics=new bb_bitmapcharmetrics_BitMapCharMetrics().g_new();
	bb_graphics_Image f_image=null;
	String f_imageResourceName="";
	String f_imageResourceNameBackup="";
	
	public bb_bitmapchar_BitMapChar g_new(){
		return this;
	}
	
	public int m_SetImageResourceName(String t_value){
		this.f_imageResourceName=t_value;
		return 0;
	}
	
	/**
	 * True once an image exists or when no resource name is set, so a glyph without a name is
	 * never loaded.
	 */
	public boolean m_CharImageLoaded(){
		return ((this.f_image)!=null) || this.f_imageResourceName.compareTo("")==0;
	}
	
	public int m_LoadCharImage(){
		if(!this.m_CharImageLoaded()){
			this.f_image=bb_graphics.bb_graphics_LoadImage(this.f_imageResourceName,1,bb_graphics_Image.g_DefaultFlags);
			// The handle is the negated drawing offset: an offset of (2,-5) gives a handle of
			// (-2,5).
			this.f_image.m_SetHandle(-this.f_drawingMetrics.f_drawingOffset.f_x,-this.f_drawingMetrics.f_drawingOffset.f_y);
			// Clearing the name makes m_CharImageLoaded report true afterwards, so later calls do
			// not reload the image.
			this.f_imageResourceNameBackup=this.f_imageResourceName;
			this.f_imageResourceName="";
		}
		return 0;
	}
	
}
