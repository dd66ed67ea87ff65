/*
 * Lays out and draws text for the scene graph. setText splits the text into lines and sizes the
 * node from the widest line and the number of lines. draw replays those lines under the node's
 * transform. The scale links the two: setSize changes it in proportion to a new height, and draw
 * applies it as a transform, so line positions stay in unscaled font units.
 */
package com.valritor.dots;

// A text in a bitmap font, sized to its text times its scale. A wrap width above 0 wraps words onto
// lines, "\n" breaks lines; align 1 puts the lines left, 2 centres them.
class bb_label_Label extends bb_node2d_Node2d{
	bb_bitmapfont_BitmapFont f_font=null;
	float f_scale=1.0f;
	int f_align=1;
	float f_wrapWidth=0.0f;
	java.util.ArrayList<String> f_lines=new java.util.ArrayList<String>();
	int[] f_color=null;
	
	public bb_label_Label g_new(String t_text,bb_bitmapfont_BitmapFont t_font,float t_scale,int t_align,boolean t_shadow,boolean t_outline,float t_wrapWidth,float t_maxHeight){
		super.g_new();
		this.f_font=t_font;
		this.f_scale=t_scale;
		this.f_align=t_align;
		this.f_wrapWidth=t_wrapWidth;
		this.m_setText(t_text);
		return this;
	}
	
	public float m_lineHeight(){
		return (float)this.f_font.m_GetFontHeight()+this.f_font.f_kerning.f_y;
	}
	
	public void m_setText(String t_text){
		this.f_lines.clear();
		float t_width=0.0f;
		String[] t_paragraphs=bb_std_lang.split(t_text,"\n");
		for(int t_i=0;t_i<bb_std_lang.arrayLength(t_paragraphs);t_i=t_i+1){
			String[] t_words=bb_std_lang.split(t_paragraphs[t_i]," ");
			String t_line=t_words[0];
			for(int t_j=1;t_j<bb_std_lang.arrayLength(t_words);t_j=t_j+1){
				String t_longer=t_line+" "+t_words[t_j];
				// The test compares the scaled width while lines are measured unscaled: with
				// wrapWidth 100 at scale 2, a line wraps once its unscaled width passes 50.
				if(this.f_wrapWidth>0.0f && this.f_font.m_GetTxtWidth(t_longer)*this.f_scale>this.f_wrapWidth){
					this.f_lines.add(t_line);
					t_line=t_words[t_j];
				}else{
					t_line=t_longer;
				}
			}
			this.f_lines.add(t_line);
		}
		for(int t_k=0;t_k<this.f_lines.size();t_k=t_k+1){
			t_width=bb_math.bb_math_Max2(t_width,this.f_font.m_GetTxtWidth(this.f_lines.get(t_k)));
		}
		// The first line takes the font height and each further line one line height including
		// kerning: with font height 20, kerning y 4 and three lines, the height is 20+2*24=68
		// before scaling.
		float t_height=(float)this.f_font.m_GetFontHeight()+(float)(this.f_lines.size()-1)*this.m_lineHeight();
		// Calling the parent's setSize directly skips the override below, so laying out new text
		// never changes the scale.
		super.m_setSize(t_width*this.f_scale,t_height*this.f_scale,false,false);
	}
	
	public void m_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		// A new height rescales the text in proportion, so setting a height of 68 to 136 doubles
		// the scale; the width is passed on but never affects the scale. While the height is still
		// 0, the scale is left as it is.
		if(this.m_height()>0.0f){
			this.f_scale=this.f_scale*t_height/this.m_height();
		}
		super.m_setSize(t_width,t_height,t_scaleChildren,t_repositionChildren);
	}
	
	public void m_setColor2(int[] t_color){
		this.f_color=t_color;
		if(this.m_visible()) bb_director.bb_director_invalidated=true;
	}
	
	public void m_clearColor(){
		this.f_color=null;
		if(this.m_visible()) bb_director.bb_director_invalidated=true;
	}
	
	public void m_draw(){
		if(!this.m_visible()) return;
		bb_graphics.bb_graphics_PushMatrix();
		float t_oldAlpha=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetAlpha(this.m_alpha());
		bb_graphics.bb_graphics_Translate(this.m_x(),this.m_y());
		bb_graphics.bb_graphics_Rotate(this.m_angle());
		bb_graphics.bb_graphics_Translate(-this.m_width()*this.m_anchorX(),-this.m_height()*this.m_anchorY());
		bb_graphics.bb_graphics_Transform(this.f_scale,0.0f,0.0f,this.f_scale,0.0f,0.0f);
		if(this.f_color!=null){
			bb_graphics.bb_graphics_SetColor((float)this.f_color[0],(float)this.f_color[1],(float)this.f_color[2]);
		}
		for(int t_i=0;t_i<this.f_lines.size();t_i=t_i+1){
			String t_line=this.f_lines.get(t_i);
			float t_x=0.0f;
			if(this.f_align==2){
				t_x=(this.m_width()/this.f_scale-this.f_font.m_GetTxtWidth(t_line))*0.5f;
			}
			this.f_font.m_DrawText(t_line,t_x,(float)t_i*this.m_lineHeight());
		}
		if(this.f_color!=null){
			bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.bb_graphics_SetAlpha(t_oldAlpha);
		bb_graphics.bb_graphics_PopMatrix();
	}
}
