/*
 * Pairs a numeric token type with a boxed value and renders both as text. The static factories box
 * a float, int or string, or take any object, and fill one shared token instead of creating new
 * ones.
 */
package com.valritor.dots;

class bb_tokeniser_JSONToken extends Object{
	static bb_tokeniser_JSONToken g_reusableToken;
	
	int f_tokenType = 0;
	Object f_value = null;
	
	
	
	//init methods
	public bb_tokeniser_JSONToken g_new(int tokenType,Object value){
		this.f_tokenType=tokenType;
		this.f_value=value;
		return this;
	}
	public bb_tokeniser_JSONToken g_new2(){
		return this;
	}
	
	public static bb_tokeniser_JSONToken g_CreateToken(int tokenType,float value){
		// Every factory overwrites the same static instance, so a token returned earlier changes
		// on the next call. Read its values before creating another token.
		g_reusableToken.f_tokenType=tokenType;
		g_reusableToken.f_value=new bb_boxes_FloatObject().g_new2(value);
		return g_reusableToken;
	}
	public static bb_tokeniser_JSONToken g_CreateToken2(int tokenType,int value){
		g_reusableToken.f_tokenType=tokenType;
		g_reusableToken.f_value=new bb_boxes_IntObject().g_new(value);
		return g_reusableToken;
	}
	public static bb_tokeniser_JSONToken g_CreateToken3(int tokenType,String value){
		g_reusableToken.f_tokenType=tokenType;
		g_reusableToken.f_value=new bb_boxes_StringObject().g_new3(value);
		return g_reusableToken;
	}
	public static bb_tokeniser_JSONToken g_CreateToken4(int tokenType,Object objRef){
		g_reusableToken.f_tokenType=tokenType;
		g_reusableToken.f_value=objRef;
		return g_reusableToken;
	}
	
	public String m_GetValueString(){
		// Type 11 is read as a FloatObject, type 13 as an IntObject, and type 9 prints NULL. Any
		// other type with a non-null value must hold a StringObject, and a null value prints Null
		// value.
		if (this.f_tokenType==11){
			return ((bb_boxes_FloatObject)this.f_value).m_ToString();
		}else if (this.f_tokenType==13){
			return ((bb_boxes_IntObject)this.f_value).m_ToString();
		}else if (this.f_tokenType==9){
			return "NULL";
		}else if (this.f_value!=null){
			return ((bb_boxes_StringObject)this.f_value).m_ToString();
		}else{
			return "Null value";
		}
	}
	
	public String m_ToString(){
		return "JSONToken - type: "+String.valueOf(this.f_tokenType)+", value: "+this.m_GetValueString();
	}
}
