/*
 * Draws one image as a scene node. The image is scaled to the node's size, placed by the node's
 * anchor, and optionally tinted and flipped. The node's children are then drawn in the sprite's
 * local space, and the node's alpha and transform matrix are saved and restored around the whole
 * draw.
 */
package com.valritor.dots;

class bb_sprite_Sprite extends bb_node2d_Node2d{
	bb_graphics_Image f__image=null;
	float f__imgScaleX=1.0f;
	float f__imgScaleY=1.0f;
	int f__firstFrame=0;
	float f__frameDelay=0.0f;
	boolean f__isLooping=true;
	boolean f__mustRestoreOriginal=false;
	boolean f__hasCustomColor=false;
	float[] f__color=new float[3];
	
	boolean f_mirrorX=false;
	boolean f_mirrorY=false;
	int f__frameIndex=0;

	public void m_setSize(float width,float height,boolean scaleChildren,boolean repositionChildren){
		super.m_setSize(width,height,scaleChildren,repositionChildren);
		if (this.f__image!=null){
			// Scale is the requested size over the image size, so a 64-pixel-wide image set to
			// width 128 gets 2.0. With no image set, only the node size changes.
			this.f__imgScaleX=width/(float)this.f__image.m_Width();
			this.f__imgScaleY=height/(float)this.f__image.m_Height();
		}
	}
	public void m_setImage(bb_graphics_Image image,boolean scaleChildren,boolean repositionChildren){
		// The image is stored before the resize so that m_setSize can compute the scale from it.
		// The node then takes the image's own size, which gives a scale of 1.0.
		this.f__image=image;
		this.m_setSize((float)image.m_Width(),(float)image.m_Height(),scaleChildren,repositionChildren);
	}
	public bb_sprite_Sprite g_new(bb_graphics_Image image){
		super.g_new();
		this.m_setImage(image,true,true);
		return this;
	}

	public void m_setFPS(float fps){
		// Stores milliseconds per frame, so 20 fps gives 50.0.
		this.f__frameDelay=1000.0f/fps;
	}

	public bb_sprite_Sprite g_new2(bb_graphics_Image image,float fps,int firstFrame,boolean isLooping,boolean mustRestoreOriginal){
		super.g_new();
		this.m_setImage(image,true,true);
		this.f__firstFrame=firstFrame;
		this.m_setFPS(fps);
		this.f__isLooping=isLooping;
		this.f__mustRestoreOriginal=mustRestoreOriginal;
		return this;
	}
	
	public bb_sprite_Sprite g_new3(){
		super.g_new();
		return this;
	}
	
	public void m_setColor(int red,int green,int blue){
		this.f__hasCustomColor=true;
		this.f__color[0]=(float)red;
		this.f__color[1]=(float)green;
		this.f__color[2]=(float)blue;
		// Only a visible sprite marks the director as needing a redraw.
		if (this.m_visible()) bb_director.bb_director_invalidated=true;
	}
	public void m_setColor2(int[] color){
		this.m_setColor(color[0],color[1],color[2]);
	}
	
	public void m_draw(){
		if (!this.m_visible()) return;
		bb_graphics.bb_graphics_PushMatrix();
		float oldAlpha=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetAlpha(this.m_alpha());
		bb_graphics.bb_graphics_Translate(this.m_x(),this.m_y());
		bb_graphics.bb_graphics_Rotate(this.m_angle());
		
		// Flipping happens around the sprite's centre: the code shifts from the anchor to the
		// centre, applies the mirror transform, then shifts back.
		if (this.f_mirrorX || this.f_mirrorY){
			bb_graphics.bb_graphics_PushMatrix();
			float dx=m_width()*(0.5f-m_anchorX());
			float dy=m_height()*(0.5f-m_anchorY());
			bb_graphics.bb_graphics_Translate(dx, dy);
			if (this.f_mirrorX) bb_graphics.bb_graphics_Transform(1.0f,0.0f,0.0f,-1.0f,0.0f,0.0f);
			if (this.f_mirrorY) bb_graphics.bb_graphics_Transform(-1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
			bb_graphics.bb_graphics_Translate(-dx, -dy);
		}
		
		// The handle is the anchor as a fraction of the image size. Anchor 0.5 on a 64x32 image
		// gives (32,16), so the image is drawn around its anchor point.
		this.f__image.m_SetHandle((float)this.f__image.m_Width()*this.m_anchorX(),(float)this.f__image.m_Height()*this.m_anchorY());
		if (this.f__hasCustomColor){
			bb_graphics.bb_graphics_SetColor(this.f__color[0],this.f__color[1],this.f__color[2]);
		}
		bb_graphics.bb_graphics_DrawImage2(this.f__image,0.0f,0.0f,0.0f,this.f__imgScaleX,this.f__imgScaleY,this.f__frameIndex);
		if (this.f__hasCustomColor){
			bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		}
		
		if (this.f_mirrorX || this.f_mirrorY) bb_graphics.bb_graphics_PopMatrix();
		
		// Moves the origin to the sprite's top-left corner, so the children are placed in its
		// local space and inherit its alpha, rotation and translation.
		bb_graphics.bb_graphics_Translate(-this.m_width()*this.m_anchorX(),-this.m_height()*this.m_anchorY());
		
		for (int i=0;i<this.f_children.m_Size();i++){
			bb_node2d_Node2d child=this.f_children.m_Get(i);
			child.m_draw();
		}
		
		bb_graphics.bb_graphics_SetAlpha(oldAlpha);
		bb_graphics.bb_graphics_PopMatrix();
	}
}
