/*
 * Covers the scene's viewport with repeated copies of one scaled image, offset on each axis by a
 * parallax factor. Each update or scene change recomputes the top-left tile origin if the viewport
 * has moved. Drawing then fills columns and rows from that origin until the viewport's right and
 * bottom edges are reached.
 */
package com.valritor.dots;

class bb_tiledbackground_TiledBackground extends bb_node2d_Node2d{
	bb_graphics_Image f__image=null;
	float f__tileWidth=0.0f;
	float f__tileHeight=0.0f;
	float f__tileScale=0.0f;
	
	boolean f__isInitialized=false;
	float f__prevViewportX=0.0f;
	float f__prevViewportY=0.0f;
	
	float f_parallaxFactorX=1.0f;
	float f__leftTilePos=0.0f;
	
	float f_parallaxFactorY=1.0f;
	float f__topTilePos=0.0f;
	
	boolean f_isTiledY=true;
	boolean f_isTiledX=true;
	
	public bb_tiledbackground_TiledBackground g_new(bb_graphics_Image img,float scale){
		super.g_new();
		this.m_setAnchorPoint(0.0f,0.0f);
		this.f__image=img;
		// Tile size is the scaled image size, so a 64-pixel image at scale 1.5 gives a 96-pixel
		// tile.
		this.f__tileWidth=(float)img.m_Width()*scale;
		this.f__tileHeight=(float)img.m_Height()*scale;
		this.f__tileScale=scale;
		return this;
	}
	public bb_tiledbackground_TiledBackground g_new2(){
		super.g_new();
		return this;
	}
	
	public void m_arrangeSprites(){
		bb_node2d_Node2d viewport=m_scene().f_viewport;
		
		//recompute the tile origin only on the first call or when the viewport has moved
		if (!this.f__isInitialized || viewport.m_x()!=this.f__prevViewportX || viewport.m_y()!=this.f__prevViewportY){
			float positionInGrid=(viewport.m_x()-this.m_x())*this.f_parallaxFactorX;
			// Floor wraps the offset into a single tile, and this still works for negative
			// offsets. With a tile width of 100, node x of 0 and factor 1, viewport x 250 gives a
			// remainder of 50 and a left edge of 200. Viewport x -30 gives floor -1, a remainder
			// of 70 and a left edge of -100. A factor of 0.5 halves the offset, so the tiles
			// scroll more slowly than the viewport.
			this.f__leftTilePos=viewport.m_x()-(positionInGrid-(float)Math.floor(positionInGrid/this.f__tileWidth)*this.f__tileWidth);
			
			positionInGrid=(viewport.m_y()-this.m_y())*this.f_parallaxFactorY;
			this.f__topTilePos=viewport.m_y()-(positionInGrid-(float)Math.floor(positionInGrid/this.f__tileHeight)*this.f__tileHeight);
			
			this.f__isInitialized=true;
			this.f__prevViewportX=viewport.m_x();
			this.f__prevViewportY=viewport.m_y();
		}			
	}
	
	public void m_setScene(bb_scene_Scene newScene){
		super.m_setScene(newScene);
		this.m_arrangeSprites();
	}
	
	public void m_update(int delta){
		super.m_update(delta);
		this.m_arrangeSprites();
	}
	
	public void m_draw(){
		if (!this.m_visible()) return;
		
		bb_node2d_Node2d viewport=this.m_scene().f_viewport;
		
		bb_graphics.bb_graphics_PushMatrix();
		float oldAlpha=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetAlpha(this.m_alpha());
		bb_graphics.bb_graphics_Translate(this.f__leftTilePos,this.f__topTilePos);
		this.f__image.m_SetHandle(0.0f,0.0f);
		for (int column=0;;column++){
			//now we should repeat vertically till we cover the viewport's height
			float tx=(float)column*this.f__tileWidth;
			for (int row=0;;row++){
				float ty=(float)row*this.f__tileHeight;
				bb_graphics.bb_graphics_DrawImage2(this.f__image,tx,ty,0.0f,this.f__tileScale,this.f__tileScale,0);
				// Each tile is drawn before this check, so at least one tile is always drawn. An
				// axis that is not tiled stops after its first tile.
				if (!this.f_isTiledY || this.f__topTilePos+ty+this.f__tileHeight>=viewport.m_bottom()) break;
			}
			if (!this.f_isTiledX || this.f__leftTilePos+tx+this.f__tileWidth>=viewport.m_right()) break;
		}
		bb_graphics.bb_graphics_SetAlpha(oldAlpha);
		bb_graphics.bb_graphics_PopMatrix();
	}
}
