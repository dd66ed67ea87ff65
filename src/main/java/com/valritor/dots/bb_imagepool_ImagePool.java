/*
 * Maps image names to loaded images for the cache in ImageManager.
 */
package com.valritor.dots;

class bb_imagepool_ImagePool extends java.util.HashMap<String,bb_graphics_Image>{
	public bb_imagepool_ImagePool g_new(){
		return this;
	}
}
