/*
 * Lays tiles end to end inside a content node and scrolls by moving that node, keeping it between
 * minScroll and zero. receiveInput follows one touch. A hit inside the carousel starts tracking
 * and stops any coast. Moving past the director's threshold turns the touch into a drag that
 * follows the finger and measures its speed in pixels per second. On release, a drag passes that
 * speed to an accelerate action; otherwise the callback gets the carousel's id and the tapped
 * tile.
 */
package com.valritor.dots;

// Tiles stacked along one axis that a drag scrolls, coasting on when let go; a touch let go without
// a drag is a tap on the tile under it
class bb_carousel_Carousel extends bb_node2d_Node2d{
	int f_id=0;
	bb_carousel_ICarouselCallback f_callback=null;
	boolean f_vertical=true;
	bb_collections_ArrayList4 f_tiles=null;
	bb_node2d_Node2d f_content=null;
	/**
	 * Total length along the scroll axis of the tiles added so far; the next tile starts at this
	 * offset.
	 */
	float f_contentLength=0.0f;
	boolean f_touching=false;
	boolean f_dragging=false;
	float f_touchStart=0.0f;
	/**
	 * Position and time of the last drag step, used to compute the drag speed.
	 */
	float f_lastTouch=0.0f;
	int f_lastTime=0;
	float f_dragSpeed=0.0f;
	
	public bb_carousel_Carousel g_new(int t_id,bb_carousel_ICarouselCallback t_callback,float t_width,float t_height,boolean t_vertical){
		super.g_new();
		this.m_setSize(t_width,t_height,false,false);
		this.f_id=t_id;
		this.f_callback=t_callback;
		this.f_vertical=t_vertical;
		this.f_tiles=new bb_collections_ArrayList4().g_new();
		this.f_content=new bb_node2d_Node2d().g_new();
		this.f_content.m_setAnchorPoint(0.0f,0.0f);
		this.m_addChild(this.f_content);
		return this;
	}
	
	public void m_addTile(bb_node2d_Node2d t_tile){
		if(this.f_vertical){
			// Centres the tile across the axis and puts its leading edge at contentLength. Adding
			// size times anchor turns that edge into the anchored position. For example, a
			// 100-high tile anchored at 0.5, added after 300 of content, gets y 350.
			t_tile.m_setPosition((this.m_width()-t_tile.m_width())*0.5f+t_tile.m_width()*t_tile.m_anchorX(),this.f_contentLength+t_tile.m_height()*t_tile.m_anchorY());
			this.f_contentLength+=t_tile.m_height();
		}else{
			t_tile.m_setPosition(this.f_contentLength+t_tile.m_width()*t_tile.m_anchorX(),(this.m_height()-t_tile.m_height())*0.5f+t_tile.m_height()*t_tile.m_anchorY());
			this.f_contentLength+=t_tile.m_width();
		}
		this.f_tiles.m_Add2(t_tile);
		this.f_content.m_addChild(t_tile);
	}
	
	// the lowest scroll position: the end of the content at the end of the carousel
	public float m_minScroll(){
		// For example, a carousel 800 high with 1000 of content gives -200. Content shorter than
		// the carousel gives 0, so it cannot scroll.
		return bb_math.bb_math_Min2(0.0f,(this.f_vertical ? this.m_height() : this.m_width())-this.f_contentLength);
	}
	
	public float m_getScrollPosition(){
		return this.f_vertical ? this.f_content.m_y() : this.f_content.m_x();
	}
	
	public void m_setScrollPosition(float t_position){
		// Keeps the position within minScroll to 0; a position of 0 shows the start of the
		// content.
		t_position=bb_math.bb_math_Max2(this.m_minScroll(),bb_math.bb_math_Min2(0.0f,t_position));
		if(this.f_vertical){
			this.f_content.m_y2(t_position);
		}else{
			this.f_content.m_x2(t_position);
		}
	}
	
	public void m_coast(){
		float t_v=this.f_dragSpeed;
		// low and high run from zero to one past the start speed, on the side the speed is on. For
		// example, 500 gives 0 to 501 and -500 gives -501 to 0. These become the speed bounds on
		// the scrolled axis, and the 3000 acceleration always points against the motion.
		float t_low=t_v>0.0f ? 0.0f : t_v-1.0f;
		float t_high=t_v>0.0f ? t_v+1.0f : 0.0f;
		float t_a=t_v>0.0f ? -3000.0f : 3000.0f;
		bb_accelerate_AccelerateAction t_coast;
		if(this.f_vertical){
			this.f_content.f_speed.f_x=0.0f;
			this.f_content.f_speed.f_y=t_v;
			t_coast=new bb_accelerate_AccelerateAction().g_new(0.0f,t_a,null);
			t_coast.m_setSpeedBounds(-1.0f,t_low,1.0f,t_high);
			// The position bounds are the same range that setScrollPosition keeps.
			t_coast.m_setPositionBounds(-1.0f,this.m_minScroll(),1.0f,0.0f);
		}else{
			this.f_content.f_speed.f_x=t_v;
			this.f_content.f_speed.f_y=0.0f;
			t_coast=new bb_accelerate_AccelerateAction().g_new(t_a,0.0f,null);
			t_coast.m_setSpeedBounds(t_low,-1.0f,t_high,1.0f);
			t_coast.m_setPositionBounds(this.m_minScroll(),-1.0f,0.0f,1.0f);
		}
		this.f_content.m_addAction(t_coast);
	}
	
	public boolean m_receiveInput(){
		float t_x=bb_input.bb_input_TouchX(0);
		float t_y=bb_input.bb_input_TouchY(0);
		float t_position=this.f_vertical ? t_y : t_x;
		int t_now=bb_app.bb_app_Millisecs();
		// A new touch counts only if it lands inside the carousel. It stops any coast in progress
		// and resets the drag state.
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(!this.m_containsPoint(t_x,t_y)){
				return false;
			}
			this.f_content.m_removeAllActions();
			this.f_touching=true;
			this.f_dragging=false;
			this.f_touchStart=t_position;
			this.f_lastTouch=t_position;
			this.f_lastTime=t_now;
			this.f_dragSpeed=0.0f;
			return true;
		}
		// Moves and releases belong to this carousel only if the touch began here.
		if(!this.f_touching){
			return false;
		}
		if(bb_input.bb_input_TouchDown(0)!=0){
			// Scrolling starts only after the finger moves more than the director's threshold from
			// where it went down, so small jitters still count as taps.
			if(bb_math.bb_math_Abs2(t_position-this.f_touchStart)>bb_director.bb_director_scrollThreshold){
				this.f_dragging=true;
			}
			// Skipping steps within the same millisecond avoids dividing by zero. For example,
			// moving 12 pixels in 16 ms gives a speed of 750.
			if(this.f_dragging && t_now>this.f_lastTime){
				this.m_setScrollPosition(this.m_getScrollPosition()+t_position-this.f_lastTouch);
				this.f_dragSpeed=(t_position-this.f_lastTouch)*1000.0f/(float)(t_now-this.f_lastTime);
				this.f_lastTouch=t_position;
				this.f_lastTime=t_now;
			}
			return true;
		}
		// Release: a drag coasts on. Otherwise the first tile that contains the point gets the
		// tap, and the touch is reported as used either way.
		this.f_touching=false;
		if(this.f_dragging){
			this.m_coast();
			return true;
		}
		for(int t_i=0;t_i<this.f_tiles.m_Size();t_i=t_i+1){
			bb_node2d_Node2d t_tile=this.f_tiles.m_Get(t_i);
			if(t_tile.m_containsPoint(t_x,t_y)){
				this.f_callback.m_onCarouselTileTap(this.f_id,t_tile,t_x,t_y);
				break;
			}
		}
		return true;
	}
}
