/*
 * Builds small scenes by hand, renders or feeds touches through the test host, and checks hit
 * tests against drawn pixels, the carousel's tap, drag, coast and end limits, and label wrapping.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Test;

// The scene parts: what a rotated node answers to a touch, the carousel's taps and drags, labels
public class UiTest extends GameTestBase{
	/**
	 * Set by the carousel's tap callback, and cleared before each check that must see no tap.
	 */
	bb_node2d_Node2d tapped=null;

	@Test
	public void aRotatedNodeContainsExactlyThePointsWhereItIsDrawn(){
		startGame();
		bb_scene_Scene s=new bb_scene_Scene().g_new();
		// The background covers the whole screen because frames are not cleared, so every pixel
		// outside n is white.
		bb_sprite_Sprite bg=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png",1));
		bg.m_setAnchorPoint(0.0f,0.0f);
		bg.m_setSize(s.m_width(),s.m_height(),true,true);
		s.m_addChild(bg);
		bb_node2d_Node2d parent=new bb_node2d_Node2d().g_new();
		parent.m_setSize(100.0f,100.0f,false,false);
		parent.m_setPosition(200.0f,300.0f);
		parent.m_setAngle(90.0f);
		s.m_addChild(parent);
		bb_sprite_Sprite n=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_black.png",1));
		n.m_setSize(120.0f,40.0f,true,true);
		n.m_setPosition(80.0f,30.0f);
		// This angle adds to the parent's 90, so n is drawn at 120 degrees.
		n.m_setAngle(30.0f);
		parent.m_addChild(n);
		bb_director.bb_director_activeScene=s;
		frame();
		int inside=0;
		for(int y=150;y<450;y+=3){
			for(int x=50;x<350;x+=3){
				int rgb=gxtkApp.app.graphics.screen.getRGB(x,y)&0xffffff;
				// Only points 2 units inside must be black and only points 2 units outside must be
				// white, which leaves the antialiased edge unchecked.
				if(n.m_containsPoint2(x+0.5f,y+0.5f,-2.0f,-2.0f)){
					assertEquals("at "+x+","+y,0,rgb);
					inside++;
				}else if(!n.m_containsPoint2(x+0.5f,y+0.5f,2.0f,2.0f)){
					assertEquals("at "+x+","+y,0xffffff,rgb);
				}
			}
		}
		// n covers 120x40 = 4800 pixels, or about 533 samples on the 3-pixel grid, so more than
		// 300 samples inside shows that it was really found.
		assertTrue(inside>300);
	}

	void touch(bb_carousel_Carousel c,float y,boolean down){
		input().OnTouchMove(150.0f,y);
		if(down) input().OnKeyDown(gxtkInput.KEY_TOUCH0); else input().OnKeyUp(gxtkInput.KEY_TOUCH0);
		// Moving the start back makes MilliSecs advance 20 ms per call, which gives the carousel a
		// time between touches.
		gxtkApp.app.startMillis-=20;
		assertTrue(c.m_receiveInput());
		input().EndUpdate();
	}

	@Test
	public void theCarouselTellsATapFromADragThatScrollsCoastsAndStopsAtItsEnds(){
		startGame();
		bb_scene_Scene s=new bb_scene_Scene().g_new();
		bb_carousel_Carousel c=new bb_carousel_Carousel().g_new(7,(id,tile,x,y)->tapped=tile,200.0f,300.0f,true);
		c.m_setAnchorPoint(0.0f,0.0f);
		c.m_setPosition(50.0f,100.0f);
		s.m_addChild(c);
		for(int i=0;i<4;i++){
			bb_node2d_Node2d tile=new bb_node2d_Node2d().g_new();
			tile.m_setSize(200.0f,150.0f,false,false);
			c.m_addTile(tile);
		}
		// The carousel starts at y 100 and tiles are 150 high, so y 330 is local 230, which falls
		// in tile 1.
		touch(c,330.0f,true);
		touch(c,330.0f,false);
		assertSame(c.f_tiles.m_Get(1),tapped);
		tapped=null;
		touch(c,330.0f,true);
		// A 100-unit drag over two moves counts as a drag, not a tap, and scrolls to -100.
		touch(c,280.0f,true);
		touch(c,230.0f,true);
		touch(c,230.0f,false);
		assertNull(tapped);
		assertEquals(-100.0f,c.m_getScrollPosition(),0.01f);
		// After release, the drag's speed keeps it moving.
		s.m_update(100);
		assertTrue(c.m_getScrollPosition()<-100.0f);
		for(int i=0;i<20;i++) s.m_update(100);
		// Four tiles of 150 make 600 in a view of 300, so scrolling stops at -300.
		assertEquals(-300.0f,c.m_getScrollPosition(),0.01f);
		touch(c,130.0f,true);
		touch(c,390.0f,true);
		// A drag from 130 to 390 is +260, and -300 + 260 = -40.
		assertEquals(-40.0f,c.m_getScrollPosition(),0.01f);
		touch(c,440.0f,true);
		// A further 50 would reach +10, but it is held at 0.
		assertEquals(0.0f,c.m_getScrollPosition(),0.01f);
		touch(c,440.0f,false);
		input().OnTouchMove(10.0f,200.0f);
		input().OnKeyDown(gxtkInput.KEY_TOUCH0);
		// x 10 is left of the carousel's x 50, so it does not take the touch.
		assertFalse(c.m_receiveInput());
	}

	@Test
	public void aLabelWrapsWordsBreaksLinesAndKeepsItsScaleForNewText(){
		startGame();
		bb_bitmapfont_BitmapFont font=bb_.bb__thinFont;
		// The wrap width fits "aa bb" but not "aa bb cc", and the \n forces "dd" onto its own
		// line.
		float wrap=font.m_GetTxtWidth("aa bb")+1.0f;
		bb_label_Label l=new bb_label_Label().g_new("aa bb cc\ndd",font,1.0f,2,false,false,wrap,0.0f);
		assertEquals(java.util.Arrays.asList("aa bb","cc","dd"),l.f_lines);
		// The height is the first line's font height plus one line height for each of the two
		// further lines.
		assertEquals(font.m_GetFontHeight()+2*l.m_lineHeight(),l.m_height(),0.01f);
		l.m_resizeBy2(0.5f,true,true);
		// New text keeps the 0.5 scale.
		l.m_setText("aa");
		assertEquals(font.m_GetTxtWidth("aa")*0.5f,l.m_width(),0.01f);
		assertEquals(font.m_GetFontHeight()*0.5f,l.m_height(),0.01f);
	}
}
