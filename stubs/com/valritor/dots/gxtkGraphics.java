// Stand-in for the Monkey engine's native graphics device: draws with Java2D on an image of the
// screen's size (480x800 unless -Ddots.width/-Ddots.height say otherwise). It draws nothing by
// itself: nothing is cleared between frames.
package com.valritor.dots;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.InputStream;

class gxtkGraphics{
	BufferedImage screen=new BufferedImage(Integer.getInteger("dots.width",480),Integer.getInteger("dots.height",800),BufferedImage.TYPE_INT_RGB);
	Graphics2D g2d;
	int color=0xffffff;

	int Width(){
		return screen.getWidth();
	}

	int Height(){
		return screen.getHeight();
	}

	gxtkSurface LoadSurface(String path){
		try(InputStream in=gxtkGraphics.class.getClassLoader().getResourceAsStream(path)){
			return in!=null ? new gxtkSurface(javax.imageio.ImageIO.read(in)) : null;
		}catch(java.io.IOException e){
			return null;
		}
	}

	int BeginRender(){
		g2d=screen.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		return 0;
	}

	void EndRender(){
		g2d.dispose();
		g2d=null;
	}

	int SetMatrix(float ix,float iy,float jx,float jy,float tx,float ty){
		g2d.setTransform(new AffineTransform(ix,iy,jx,jy,tx,ty));
		return 0;
	}

	int SetColor(float r,float g,float b){
		color=((int)r<<16)|((int)g<<8)|(int)b;
		return 0;
	}

	int SetAlpha(float alpha){
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,Math.max(0.0f,Math.min(1.0f,alpha))));
		return 0;
	}

	int DrawSurface2(gxtkSurface surface,float x,float y,int srcx,int srcy,int srcw,int srch){
		// The position is cut to whole pixels before the matrix applies, whereas Monkey's own
		// graphics device draws at fractional positions.
		int dx=(int)x;
		int dy=(int)y;
		g2d.drawImage(surface.Tinted(color),dx,dy,dx+srcw,dy+srch,srcx,srcy,srcx+srcw,srcy+srch,null);
		return 0;
	}
}
