/*
 * Splits JSON text into tokens, one per call, keeping the read position in pos between calls. Each
 * call skips whitespace, then tries a punctuation character, the three literal words and a number,
 * in that order. Strings are read by ReadString from just after the opening quote. The end of the
 * text and any failure both give a token of type -1.
 */
package com.valritor.dots;

class bb_tokeniser_JSONTokeniser{
	static java.util.regex.Pattern g_NUMBER=java.util.regex.Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
	static String[] g_WORDS={"true","false","null"};
	String f_text="";
	int f_pos=0;
	
	public bb_tokeniser_JSONTokeniser g_new(String t_text){
		this.f_text=t_text;
		return this;
	}
	
	public bb_tokeniser_JSONToken m_NextToken(){
		String t_s=this.f_text;
		int t_n=t_s.length();
		while(f_pos<t_n && " \t\r\n".indexOf(t_s.charAt(f_pos))>=0){
			f_pos+=1;
		}
		if(f_pos>=t_n){
			return bb_tokeniser_JSONToken.g_CreateToken4(-1,null);
		}
		// The index in this string is the token type: comma 0, braces 1 and 2, brackets 3 and 4,
		// quote 5, colon 6.
		int t_type=",{}[]\":".indexOf(t_s.charAt(f_pos));
		if(t_type>=0){
			f_pos+=1;
			return t_type==5 ? this.m_ReadString() : bb_tokeniser_JSONToken.g_CreateToken4(t_type,null);
		}
		for(int t_i=0;t_i<3;t_i++){
			if(t_s.startsWith(g_WORDS[t_i],f_pos)){
				f_pos+=g_WORDS[t_i].length();
				// true, false and null become types 7, 8 and 9.
				return bb_tokeniser_JSONToken.g_CreateToken4(7+t_i,null);
			}
		}
		java.util.regex.Matcher t_m=g_NUMBER.matcher(t_s).region(f_pos,t_n);
		if(!t_m.lookingAt()){
			return bb_tokeniser_JSONToken.g_CreateToken4(-1,null);
		}
		f_pos=t_m.end();
		// A number with no fraction or exponent is tried as an int (type 13); 2147483648, one past
		// the int range, fails to parse and falls through to a float (type 11).
		if(t_m.group(2)==null && t_m.group(3)==null){
			try{
				return bb_tokeniser_JSONToken.g_CreateToken2(13,Integer.parseInt(t_m.group()));
			}catch(NumberFormatException t_e){
			}
		}
		return bb_tokeniser_JSONToken.g_CreateToken(11,Float.parseFloat(t_m.group()));
	}
	
	bb_tokeniser_JSONToken m_ReadString(){
		String t_s=this.f_text;
		StringBuilder t_b=new StringBuilder();
		while(f_pos<t_s.length()){
			char t_c=t_s.charAt(f_pos++);
			if(t_c=='"'){
				return bb_tokeniser_JSONToken.g_CreateToken3(10,t_b.toString());
			}
			if(t_c<32){
				break;
			}
			if(t_c=='\\'){
				int t_e=f_pos<t_s.length() ? "\"\\/bfnrtu".indexOf(t_s.charAt(f_pos++)) : -1;
				if(t_e==8){
					String t_hex=t_s.substring(f_pos,Math.min(f_pos+4,t_s.length()));
					if(!t_hex.matches("[0-9a-fA-F]{4}")){
						break;
					}
					t_c=(char)Integer.parseInt(t_hex,16);
					f_pos+=4;
				}else if(t_e>=0){
					t_c="\"\\/\b\f\n\r\t".charAt(t_e);
				}else{
					break;
				}
			}
			t_b.append(t_c);
		}
		return bb_tokeniser_JSONToken.g_CreateToken4(-1,null);
	}
}
