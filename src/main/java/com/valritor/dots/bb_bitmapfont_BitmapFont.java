package com.valritor.dots;

// A bitmap font read from a description file of the data folder. Its lines:
//   height H                                   the height of a line of text
//   page FILE                                  a page image, beside the file; pages count from 0
//   glyphs FIRST LAST PAGE X Y W H XOFF YOFF ADVANCE
//     the characters FIRST..LAST (code points) are drawn from the rectangle X,Y,W,H of the page,
//     at XOFF,YOFF from the pen, which then moves on by ADVANCE
class bb_bitmapfont_BitmapFont{
	bb_bitmapchar_BitMapChar[] f_faceChars=new bb_bitmapchar_BitMapChar[0];
	java.util.ArrayList<bb_graphics_Image> f_packedImages=new java.util.ArrayList<bb_graphics_Image>();
	bb_drawingpoint_DrawingPoint f_kerning=new bb_drawingpoint_DrawingPoint().g_new();
	int f_height=0;
	
	public static bb_bitmapfont_BitmapFont g_Load(String t_path,boolean t_dynamicType){
		return new bb_bitmapfont_BitmapFont().g_new(t_path);
	}
	
	public bb_bitmapfont_BitmapFont g_new(String t_path){
		// The folder keeps its trailing slash. A path with no "/" gives lastIndexOf -1, so the
		// folder is empty and pages resolve from the data root.
		String t_folder=t_path.substring(0,t_path.lastIndexOf("/")+1);
		String[] t_lines=bb_std_lang.split(bb_app.bb_app_LoadString(t_path),"\n");
		for(int t_i=0;t_i<bb_std_lang.arrayLength(t_lines);t_i=t_i+1){
			// Fields are split on single spaces, so two spaces in a row give an empty field, which
			// Integer.parseInt rejects.
			String[] t_f=t_lines[t_i].trim().split(" ");
			if(t_f[0].compareTo("height")==0){
				this.f_height=Integer.parseInt(t_f[1]);
			}else if(t_f[0].compareTo("page")==0){
				this.f_packedImages.add(bb_graphics.bb_graphics_LoadImage(t_folder+t_f[1],1,bb_graphics_Image.g_DefaultFlags));
			}else if(t_f[0].compareTo("glyphs")==0){
				int[] t_v=new int[10];
				for(int t_j=0;t_j<10;t_j=t_j+1){
					t_v[t_j]=Integer.parseInt(t_f[t_j+1]);
				}
				// The table only grows, to LAST+1 entries, so that code point LAST can be indexed;
				// "glyphs 32 126 ..." makes it 127 long. Unlisted code points stay null.
				if(t_v[1]>=bb_std_lang.arrayLength(this.f_faceChars)){
					this.f_faceChars=java.util.Arrays.copyOf(this.f_faceChars,t_v[1]+1);
				}
				for(int t_c=t_v[0];t_c<=t_v[1];t_c=t_c+1){
					bb_bitmapchar_BitMapChar t_char=new bb_bitmapchar_BitMapChar().g_new();
					// This holds the page number plus one, so page 0 is stored as 1; m_DrawText
					// subtracts 1 to pick the page image.
					t_char.f_packedFontIndex=t_v[2]+1;
					t_char.f_packedPosition.f_x=t_v[3];
					t_char.f_packedPosition.f_y=t_v[4];
					t_char.f_packedSize.f_x=t_v[5];
					t_char.f_packedSize.f_y=t_v[6];
					t_char.f_drawingMetrics.f_drawingOffset.f_x=t_v[7];
					t_char.f_drawingMetrics.f_drawingOffset.f_y=t_v[8];
					// The drawn size is always the packed size; only the offset and advance differ
					// from the packed data.
					t_char.f_drawingMetrics.f_drawingSize.f_x=t_v[5];
					t_char.f_drawingMetrics.f_drawingSize.f_y=t_v[6];
					t_char.f_drawingMetrics.f_drawingWidth=t_v[9];
					this.f_faceChars[t_c]=t_char;
				}
			}
		}
		return this;
	}
	
	// x: extra space after each character; y: extra space between lines
	public void m_Kerning2(bb_drawingpoint_DrawingPoint t_value){
		this.f_kerning=t_value;
	}
	
	public int m_GetFontHeight(){
		return this.f_height;
	}
	
	public bb_bitmapchar_BitMapChar m_GetChar(char t_c){
		// Code points past the table, and gaps inside it, give null; callers skip those characters
		// without moving the pen.
		return t_c<bb_std_lang.arrayLength(this.f_faceChars) ? this.f_faceChars[t_c] : null;
	}
	
	public float m_GetTxtWidth(String t_text){
		float t_width=0.0f;
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			bb_bitmapchar_BitMapChar t_char=this.m_GetChar(t_text.charAt(t_i));
			if(t_char!=null){
				// Kerning x is added after every known character, including the last one.
				t_width+=t_char.f_drawingMetrics.f_drawingWidth+this.f_kerning.f_x;
			}
		}
		return t_width;
	}
	
	public void m_DrawText(String t_text,float t_x,float t_y){
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			bb_bitmapchar_BitMapChar t_char=this.m_GetChar(t_text.charAt(t_i));
			if(t_char!=null){
				// Glyphs with no area, such as a space, draw nothing but still advance the pen.
				if(t_char.f_packedSize.f_x>0.0f && t_char.f_packedSize.f_y>0.0f){
					bb_graphics.bb_graphics_DrawImageRect(this.f_packedImages.get(t_char.f_packedFontIndex-1),t_x+t_char.f_drawingMetrics.f_drawingOffset.f_x,t_y+t_char.f_drawingMetrics.f_drawingOffset.f_y,(int)t_char.f_packedPosition.f_x,(int)t_char.f_packedPosition.f_y,(int)t_char.f_packedSize.f_x,(int)t_char.f_packedSize.f_y);
				}
				t_x+=t_char.f_drawingMetrics.f_drawingWidth+this.f_kerning.f_x;
			}
		}
	}
}
