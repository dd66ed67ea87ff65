/*
 * Boxes one float as an object, which is how JSON parsing reads float tokens.
 */
package com.valritor.dots;

class bb_boxes_FloatObject{
	float f_value=0.0f;
	
	public bb_boxes_FloatObject g_new2(float t_value){
		this.f_value=t_value;
		return this;
	}
	
	public String m_ToString(){
		return String.valueOf(this.f_value);
	}
}
