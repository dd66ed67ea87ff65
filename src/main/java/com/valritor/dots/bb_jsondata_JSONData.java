/*
 * Parses JSON text into items by recursive descent over the tokens and writes items back out.
 * Parse turns one token into a scalar item, or reads members up to the matching close after an
 * opening token. Any unexpected token gives null. ReadJSON turns that null, or anything other than
 * whitespace after the value, into an item of type -1. Writing uses static state: humanReadable
 * adds newlines and indentation by tabCount, and escapeUnicode escapes characters above 127.
 */
package com.valritor.dots;

class bb_jsondata_JSONData{
	static boolean g_humanReadable;
	static int g_tabCount;
	static boolean g_escapeUnicode;
	
	public static bb_jsondata_JSONDataItem g_ReadJSON(String t_text){
		bb_tokeniser_JSONTokeniser t_tokeniser=new bb_tokeniser_JSONTokeniser().g_new(t_text);
		bb_jsondata_JSONDataItem t_item=g_Parse(t_tokeniser,t_tokeniser.m_NextToken());
		// Only whitespace may follow the parsed value, so text such as [1] x is rejected.
		if(t_item==null || !t_text.substring(t_tokeniser.f_pos).matches("[ \t\r\n]*")){
			return new bb_jsondata_JSONDataItem().g_new(-1,null);
		}
		return t_item;
	}
	
	static bb_jsondata_JSONDataItem g_Parse(bb_tokeniser_JSONTokeniser t_tokeniser,bb_tokeniser_JSONToken t_token){
		int t_type=t_token.f_tokenType;
		Object t_v=t_token.f_value;
		switch(t_type){
			// Tokens 7 and 8 both become boolean items, and the value is true only for 7.
			case 7: case 8: return new bb_jsondata_JSONDataItem().g_new(6,t_type==7);
			case 9: return new bb_jsondata_JSONDataItem().g_new(7,null);
			case 10: return new bb_jsondata_JSONDataItem().g_new(5,((bb_boxes_StringObject)t_v).f_value);
			case 11: return new bb_jsondata_JSONDataItem().g_new(3,((bb_boxes_FloatObject)t_v).f_value);
			case 13: return new bb_jsondata_JSONDataItem().g_new(4,((bb_boxes_IntObject)t_v).f_value);
			case 1: case 3: break;
			default: return null;
		}
		bb_jsondata_JSONObject t_obj=t_type==1 ? new bb_jsondata_JSONObject().g_new() : null;
		bb_jsondata_JSONArray t_arr=t_type==3 ? new bb_jsondata_JSONArray().g_new() : null;
		bb_jsondata_JSONDataItem t_result=t_type==1 ? t_obj : t_arr;
		t_token=t_tokeniser.m_NextToken();
		// The closing token's type is the opening type plus one. Meeting it straight away gives an
		// empty container, as for {}.
		if(t_token.f_tokenType==t_type+1){
			return t_result;
		}
		while(true){
			String t_key=null;
			if(t_obj!=null){
				// Each object member must be a string key, then token 6, then a value.
				if(t_token.f_tokenType!=10){
					return null;
				}
				t_key=((bb_boxes_StringObject)t_token.f_value).f_value;
				if(t_tokeniser.m_NextToken().f_tokenType!=6){
					return null;
				}
				t_token=t_tokeniser.m_NextToken();
			}
			bb_jsondata_JSONDataItem t_item=g_Parse(t_tokeniser,t_token);
			if(t_item==null){
				return null;
			}
			if(t_obj!=null){
				t_obj.f_values.put(t_key,t_item);
			}else{
				t_arr.f_values.add(t_item);
			}
			t_token=t_tokeniser.m_NextToken();
			if(t_token.f_tokenType==t_type+1){
				return t_result;
			}
			// Only a comma (token 0) or the close may follow a member. A trailing comma fails as
			// well, because the close then reaches Parse or the key check, which give null.
			if(t_token.f_tokenType!=0){
				return null;
			}
			t_token=t_tokeniser.m_NextToken();
		}
	}
	
	static String g_Indent(){
		// For example, with humanReadable set and tabCount 2 this gives a newline and two tabs;
		// otherwise it gives nothing.
		return g_humanReadable ? "\n"+"\t".repeat(g_tabCount) : "";
	}
	
	/**
	 * Keys, when given, must iterate in step with the items. The depth rises for the members and
	 * drops before the closing indent, so the bracket lines up with its parent. An empty array
	 * written readably at depth 0 comes out as an opening bracket, a newline, then the closing
	 * bracket.
	 */
	static String g_Write(java.util.Iterator<String> t_keys,java.util.Collection<bb_jsondata_JSONDataItem> t_items,String t_brackets){
		StringBuilder t_b=new StringBuilder();
		g_tabCount+=1;
		for(bb_jsondata_JSONDataItem t_item : t_items){
			// Every member except the first gets a comma before it; the first is detected by the
			// builder still being empty.
			t_b.append(t_b.length()>0 ? "," : "").append(g_Indent());
			if(t_keys!=null){
				t_b.append(g_Quote(t_keys.next())).append(':');
			}
			t_b.append(t_item.m_ToJSONString());
		}
		g_tabCount-=1;
		return t_brackets.charAt(0)+t_b.toString()+g_Indent()+t_brackets.charAt(1);
	}
	
	static String g_Quote(String t_s){
		StringBuilder t_b=new StringBuilder("\"");
		for(int t_i=0;t_i<t_s.length();t_i++){
			char t_c=t_s.charAt(t_i);
			// The seven short escapes match by position in the two strings. For example, newline
			// is at index 4, so it becomes a backslash followed by n.
			int t_e="\"\\\b\f\n\r\t".indexOf(t_c);
			if(t_e>=0){
				t_b.append('\\').append("\"\\bfnrt".charAt(t_e));
			}else if(t_c<32 || t_c>127 && g_escapeUnicode){
				// OR with 0x10000 forces five hex digits, and dropping the first leaves four
				// digits with leading zeros, so char 1 gives 0001. Other control characters use
				// this form, as do characters above 127 when escapeUnicode is set.
				t_b.append("\\u").append(Integer.toHexString(t_c|0x10000).substring(1));
			}else{
				t_b.append(t_c);
			}
		}
		return t_b.append('"').toString();
	}
}
