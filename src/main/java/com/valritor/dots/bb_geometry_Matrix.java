/*
 * Holds two basis columns, i and j, and a translation t. transform multiplies the new matrix onto
 * the right, so the most recently applied transform acts on points first. transformX and
 * transformY map a point through the result.
 */
package com.valritor.dots;

// A 2D affine matrix, post-multiplied like the graphics module's matrix, so that nodes map points
// the way they are drawn
class bb_geometry_Matrix{
	float f_ix=1.0f;
	float f_iy=0.0f;
	float f_jx=0.0f;
	float f_jy=1.0f;
	float f_tx=0.0f;
	float f_ty=0.0f;
	
	public bb_geometry_Matrix g_new(){
		return this;
	}
	
	public void m_setIdentity(){
		this.f_ix=1.0f;
		this.f_iy=0.0f;
		this.f_jx=0.0f;
		this.f_jy=1.0f;
		this.f_tx=0.0f;
		this.f_ty=0.0f;
	}
	
	/**
	 * Temporaries keep the old i and j until all four new values are computed. The translation
	 * also uses the old columns, which is why it is updated before them.
	 */
	public void m_transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_ix2=t_ix*this.f_ix+t_iy*this.f_jx;
		float t_iy2=t_ix*this.f_iy+t_iy*this.f_jy;
		float t_jx2=t_jx*this.f_ix+t_jy*this.f_jx;
		float t_jy2=t_jx*this.f_iy+t_jy*this.f_jy;
		this.f_tx=t_tx*this.f_ix+t_ty*this.f_jx+this.f_tx;
		this.f_ty=t_tx*this.f_iy+t_ty*this.f_jy+this.f_ty;
		this.f_ix=t_ix2;
		this.f_iy=t_iy2;
		this.f_jx=t_jx2;
		this.f_jy=t_jy2;
	}
	
	public void m_translate(float t_x,float t_y){
		this.m_transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
	}
	
	public void m_scale(float t_x,float t_y){
		this.m_transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
	}
	
	/**
	 * The angle is in degrees. For example, rotating the identity by 90 maps the point (1,0) to
	 * (0,-1).
	 */
	public void m_rotate(float t_angle){
		float t_c=(float)Math.cos(Math.toRadians(t_angle));
		float t_s=(float)Math.sin(Math.toRadians(t_angle));
		this.m_transform(t_c,-t_s,t_s,t_c,0.0f,0.0f);
	}
	
	/**
	 * For example, after translate(10,0) then scale(2,2), the point (1,1) maps to (12,2).
	 */
	public float m_transformX(float t_x,float t_y){
		return t_x*this.f_ix+t_y*this.f_jx+this.f_tx;
	}
	
	public float m_transformY(float t_x,float t_y){
		return t_x*this.f_iy+t_y*this.f_jy+this.f_ty;
	}
	
}
