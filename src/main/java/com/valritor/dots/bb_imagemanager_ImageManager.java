/*
 * Holds the shared image pool and the palette colours in static fields that are assigned
 * elsewhere. getCached returns an image from the pool if it is there, and otherwise loads it from
 * disk and stores it in the pool.
 */
package com.valritor.dots;

class bb_imagemanager_ImageManager{
	static bb_imagepool_ImagePool g_imagePool;
	static int[] g_COLOR_WHITE;
	static int[] g_COLOR_GREY;
	static int[] g_COLOR_DARK_GREY;
	static int[] g_COLOR_DOTS_YELLOW;
	static int[] g_COLOR_DOTS_RED;
	static int[] g_COLOR_DOTS_GREEN;
	static int[] g_COLOR_DOTS_TEAL;
	static int[] g_COLOR_DOTS_BLUE;
	static int[] g_COLOR_DOTS_PURPLE;
	static int[] g_COLOR_BRIGHTS_ORANGE;
	static int[][] g_UI_PALETTE;
	
	// An image of the data folder's images/, loaded once
	public static bb_graphics_Image g_getCached(String t_name,int t_frames){
		bb_graphics_Image t_image=g_imagePool.get(t_name);
		// A failed load stores null, so the next call tries loading again. The frame count only
		// matters on the call that loads.
		if(t_image==null){
			t_image=bb_graphics.bb_graphics_LoadImage("images/"+t_name,t_frames,bb_graphics_Image.g_DefaultFlags);
			g_imagePool.put(t_name,t_image);
		}
		return t_image;
	}
}
