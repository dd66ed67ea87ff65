// Stand-in for the Monkey engine's native image surface: a Java2D image, with its copies tinted
// by a drawing colour kept for reuse.
package com.valritor.dots;

import java.awt.image.BufferedImage;
import java.util.HashMap;

class gxtkSurface{
	BufferedImage image;
	HashMap<Integer,BufferedImage> tinted=new HashMap<Integer,BufferedImage>();

	gxtkSurface(BufferedImage image){
		this.image=image;
	}

	int Width(){
		return image.getWidth();
	}

	int Height(){
		return image.getHeight();
	}

	BufferedImage Tinted(int rgb){
		if(rgb==0xffffff) return image;
		BufferedImage copy=tinted.get(rgb);
		if(copy==null){
			copy=new BufferedImage(image.getWidth(),image.getHeight(),BufferedImage.TYPE_INT_ARGB);
			for(int y=0;y<image.getHeight();y++){
				for(int x=0;x<image.getWidth();x++){
					int p=image.getRGB(x,y);
					int r=((p>>16)&255)*((rgb>>16)&255)/255;
					int g=((p>>8)&255)*((rgb>>8)&255)/255;
					int b=(p&255)*(rgb&255)/255;
					copy.setRGB(x,y,(p&0xff000000)|(r<<16)|(g<<8)|b);
				}
			}
			tinted.put(rgb,copy);
		}
		return copy;
	}
}
