/*
 * Models a node in a 2D scene tree: position, size, anchor, angle, alpha and z-order, a parent
 * link, a child list kept sorted by z-order, and a list of timed actions. m_update steps each
 * action and then recurses into the children; m_draw pushes a graphics matrix with the node's
 * transform and alpha, draws the children, then restores it. Setters that change what is drawn set
 * the director's invalidated flag, most of them only while the node is visible. g_new must follow
 * the constructor, since it creates the child and action lists that most methods use. m_toScene
 * and m_toLocal share the ancestor list, matrix and point.
 */
package com.valritor.dots;

class bb_node2d_Node2d
{
	/**
	 * True only while m_update runs the action loop; adding, removing and clearing actions are
	 * deferred while it is set, so the list being iterated keeps its indices.
	 */
	boolean f__isUpdating;
	bb_collections_ArrayList3 f__actions;
	/**
	 * Set when m_removeAllActions is called during an update; the loop stops and both lists are
	 * cleared once it ends.
	 */
	boolean f__removeAllActions;
	/**
	 * Actions added during an update wait here and join f__actions after the loop, so they first
	 * step on the next update.
	 */
	bb_collections_ArrayList3 f__newActions;
	/**
	 * Kept in ascending z-order by the comparator installed in g_new.
	 */
	bb_collections_ArrayList4 f_children;
	boolean f__visible;
	float f__alpha;
	float f__x;
	float f__y;
	float f__angle;
	float f__width;
	/**
	 * Anchors are fractions of width and height; 0.5 puts the node's origin at its centre.
	 */
	float f__anchorX;
	float f__height;
	float f__anchorY;
	bb_scene_Scene f__scene;
	bb_node2d_Node2d f__parent;
	/**
	 * When true, m_addChild and m_setZOrder leave the child order unchanged.
	 */
	boolean f__skipSorting;
	int f__zOrder;
	/**
	 * Scratch list filled by m_getAncestors and emptied by m_toScene and m_toLocal after each use.
	 */
	bb_collections_ArrayList4 f__ancestors;
	bb_geometry_Matrix f__matrix;
	/**
	 * Shared result of m_toScene and m_toLocal; each call overwrites the values a caller got from
	 * the previous one.
	 */
	bb_geometry_Point f__point;
	bb_geometry_Point f_speed;
	
	public bb_node2d_Node2d(){
		
		this.f__isUpdating = false;
		this.f__actions = null;
		this.f__removeAllActions = false;
		this.f__newActions = null;
		// The child and action lists stay null until g_new creates them.
		this.f_children = null;
		this.f__visible = true;
		this.f__alpha = 1.0f;
		this.f__x = 0.0f;
		this.f__y = 0.0f;
		this.f__angle = 0.0f;
		this.f__width = 0.0f;
		this.f__anchorX = 0.5f;
		this.f__height = 0.0f;
		this.f__anchorY = 0.5f;
		this.f__scene = null;
		this.f__parent = null;
		this.f__skipSorting = false;
		this.f__zOrder = 0;
		this.f__ancestors = (new bb_collections_ArrayList4()).g_new();
		this.f__matrix = (new bb_geometry_Matrix()).g_new();
		this.f__point = (new bb_geometry_Point()).g_new();
		this.f_speed = (new bb_geometry_Point()).g_new();
				
	}
	
	public void m_removeAllActions()
	{
		// During an update only the flag is set; m_update clears the lists after its loop.
		if(f__isUpdating)
		{
			f__removeAllActions = true;
		} else
		{
			f__actions.m_Clear();
			f__newActions.m_Clear();
		}
	}
	
	public void m_update(int delta)
	{
		this.f__isUpdating = true;
		
		// Finished or removed actions are only marked dead here, so indices stay stable while
		// steps run; an action is marked dead after the step in which it reports done.
		for(int i = 0; i < f__actions.m_Size(); i++)
		{
			bb_action_Action action = f__actions.m_Get(i);
			if(!action.f_isDead)
			{
				action.m_doStep(this, delta);
				if(action.m_isDone(this, delta))
				{
					action.f_isDead = true;
				}
				// Stops the remaining actions from stepping once an action or its callback asked
				// for all actions to be removed.
				if(f__removeAllActions)
				{
					break;
				}
			}
		}
		
		f__isUpdating = false;
		
		if(!f__removeAllActions)
		{
			// Removing a dead action shifts later items left, so i steps back to look at the same
			// slot again. With [A dead, B], A is removed at i = 0, i becomes -1, and the next pass
			// checks B at 0.
			for(int i = 0; i < f__actions.m_Size(); i++)
			{
				bb_action_Action action = f__actions.m_Get(i);
				if(action.f_isDead)
				{
					f__actions.m_Remove(action);
					i -= 1;
				}
			}
			
			for(int i2 = 0; i2 < f__newActions.m_Size(); i2++)
			{
				bb_action_Action action2 = f__newActions.m_Get(i2);
				// Pending actions are revived and appended after the sweep, so the sweep cannot
				// drop them.
				action2.f_isDead = false;
				f__actions.m_Add(action2);
			}
			f__newActions.m_Clear();
		} else
		{
			// The flag is cleared first and f__isUpdating is already false, so m_removeAllActions
			// takes its immediate-clear branch.
			f__removeAllActions = false;
			m_removeAllActions();
		}
		
		// Children update after this node's actions, depth first, whether or not the node is
		// visible.
		for(int i3 = 0; i3 < f_children.m_Size(); i3++)
		{
			bb_node2d_Node2d child = f_children.m_Get(i3);
			child.m_update(delta);
		}
	}
	
	public float m_alpha(){
    	return this.f__alpha;
    }
	
	public float m_x(){
    	return this.f__x;
    }
	
	public void m_x2(float value){
    	this.f__x = value;
    	// Redraw is requested only when a visible node moves.
    	if(this.f__visible){
    		bb_director.bb_director_invalidated = true;
    	}
    }
	
	public float m_y(){
    	return this.f__y;
    }
	
	public void m_y2(float value){
    	this.f__y = value;
    	if(this.f__visible){
    		bb_director.bb_director_invalidated = true;
    	}
    }
	
	public float m_angle(){
    	return this.f__angle;
    }
	
	public float m_width(){
    	return this.f__width;
    }
	
	public float m_anchorX(){
    	return this.f__anchorX;
    }

	public float m_height(){
    	return this.f__height;
    }
	
	public float m_anchorY(){
    	return this.f__anchorY;
    }
	
	public void m_draw()
	{
		if(this.f__visible)
		{
			// Moves to the position, rotates about it, then shifts back by the anchor offset so
			// the anchor point lands on (x, y). Width 100 with anchorX 0.5 shifts left by 50.
			bb_graphics.bb_graphics_PushMatrix();
			// The previous alpha is saved and restored so siblings drawn later are unaffected;
			// this node's alpha replaces the inherited alpha rather than multiplying it.
			float oldAlpha = bb_graphics.bb_graphics_GetAlpha();
			bb_graphics.bb_graphics_SetAlpha(m_alpha());
			bb_graphics.bb_graphics_Translate(m_x(), m_y());
			bb_graphics.bb_graphics_Rotate(m_angle());
			bb_graphics.bb_graphics_Translate(-m_width() * m_anchorX(), -m_height() * m_anchorY());
			
			// Only the children are drawn here; the node itself adds nothing to the graphics.
			for(int i = 0; i < f_children.m_Size(); i++)
			{
				bb_node2d_Node2d child = f_children.m_Get(i);
				child.m_draw();
			}
			
			bb_graphics.bb_graphics_SetAlpha(oldAlpha);
			bb_graphics.bb_graphics_PopMatrix();
		}
	}
	
	/**
	 * Must be called after construction before children or actions are used.
	 */
	public bb_node2d_Node2d g_new()
	{
		this.f_children = (new bb_collections_ArrayList4()).g_new();
		this.f_children.m_Comparator2(new bb_node2d_NodeComparator().g_new());
		this.f__actions = new bb_collections_ArrayList3().g_new();
		this.f__newActions = new bb_collections_ArrayList3().g_new();
		return this;
	}
	
	public void m_setPosition(float newX, float newY)
	{
		this.f__x = newX;
		this.f__y = newY;
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public void m_setSize(float newWidth, float newHeight, boolean scaleChildren, boolean repositionChildren)
	{
		// Scale factors are ratios of new to old size; an old size of zero gives a factor of 1,
		// leaving children untouched. Width 100 to 200 gives scaleX 2, so a child at x 10 with
		// width 20 becomes x 20 with width 40.
		float scaleX = 1.0f;
		if(this.f__width > 0.0f)
		{
			scaleX = newWidth / this.f__width;
		}
		float scaleY = 1.0f;
		if(this.f__height > 0.0f)
		{
			scaleY = newHeight / this.f__height;
		}
		
		this.f__width = newWidth;
		this.f__height = newHeight;
		if(scaleX != 1.0f || scaleY != 1.0f)
		{
			for(int i = 0; i < this.f_children.m_Size(); i++)
			{
				bb_node2d_Node2d child = this.f_children.m_Get(i);
				if(repositionChildren)
				{
					child.m_setPosition(child.m_x() * scaleX, child.m_y() * scaleY);
				}
				
				if(scaleChildren)
				{
					// Recursing with the same factors scales the whole subtree.
					child.m_setSize(child.m_width() * scaleX, child.m_height() * scaleY, true, repositionChildren);
				}
			}
		}
		
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public void m_setAnchorPoint(float newX, float newY)
	{
		this.f__anchorX = newX;
		this.f__anchorY = newY;
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public void m_setScene(bb_scene_Scene newScene)
	{
		this.f__scene = newScene;
		// The scene is pushed down to every descendant.
		bb_collections_IEnumerator it = this.f_children.m_ObjectEnumerator();
		while(it.m_HasNext())
		{
			bb_node2d_Node2d child = it.m_NextObject();
			child.m_setScene(newScene);
		}
			
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public void m_parent(bb_node2d_Node2d node){
    	this.f__parent = node;
    }
	
	public bb_node2d_Node2d m_parent2(){
    	return this.f__parent;
    }
	
	public void m_sortChildren(bb_node2d_Node2d child, int currentPos)
	{
		// Only the two neighbours are compared; if the child fits between them, the list is
		// already ordered.
		boolean inPlace = true;
		if(currentPos > 0)
		{
			bb_node2d_Node2d previous = this.f_children.m_Get(currentPos - 1);
			if(this.f_children.m_Comparator().m_Compare2(previous, child) > 0)
			{
				//out of order
				inPlace = false;
			}
		}
		
		if(inPlace && currentPos < this.f_children.m_Size() - 1)
		{
			//check next node
			bb_node2d_Node2d nextNode = this.f_children.m_Get(currentPos + 1);
			if(this.f_children.m_Comparator().m_Compare2(nextNode, child) < 0)
			{
				//out of order
				inPlace = false;
			}
		}
		
		if(!inPlace)
		{
			//find place in array for new node
			this.f_children.m_RemoveAt(currentPos);
			// Defaults to the end when no child has a greater z-order.
			int newPos = this.f_children.m_Size();
			// Inserts before the first child with a greater z-order, so equal z-orders keep
			// insertion order. Moving z-orders [0, 2, 5] with the 0 changed to 3: removal leaves
			// [2, 5], 5 is the first greater at index 1, and the result is [2, 3, 5].
			for(int i = 0; i < this.f_children.m_Size(); i++)
			{
				bb_node2d_Node2d node = this.f_children.m_Get(i);
				if(this.f_children.m_Comparator().m_Compare2(node, child) > 0)
				{
					newPos = i;
					break;
				}
			}
			this.f_children.m_Insert(newPos, child);
			if(this.f__visible)
			{
				bb_director.bb_director_invalidated = true;
			}
		}
	}
	
	public void m_sortChildren2(bb_node2d_Node2d child)
	{
		int currentPos = this.f_children.m_IndexOf(child);
		// A node that is not a child is ignored.
		if(currentPos >= 0)
		{
			m_sortChildren(child, currentPos);
		}
	}
	
	public void m_addChild(bb_node2d_Node2d child)
	{
		if(child != null)
		{
			// Scene and parent are set before insertion. Sorting starts from the last slot, so a
			// new child goes after existing children with the same z-order.
			child.m_setScene(this.f__scene);
			child.m_parent(this);
			this.f_children.m_Add2(child);
			if(!this.f__skipSorting)
			{
				int pos = this.f_children.m_Size() - 1;
				m_sortChildren(child, pos);
			}
			
			if(this.f__visible)
			{
				bb_director.bb_director_invalidated = true;
			}
		}
	}
	
	public void m_setZOrder(int inZOrder)
	{
		// An unchanged z-order neither re-sorts nor invalidates.
		if(this.f__zOrder != inZOrder)
		{
			this.f__zOrder = inZOrder;
			if(this.m_parent2() != null && !this.f__skipSorting)
			{
				this.m_parent2().m_sortChildren2(this);
			}
			
			if(this.f__visible)
			{
				bb_director.bb_director_invalidated = true;
			}
		}
	}
	
	public void m_addChild2(bb_node2d_Node2d child, int inZOrder)
	{
		if(child != null)
		{
			// The z-order is set before adding so that m_addChild's sort places the child
			// correctly.
			child.m_setZOrder(inZOrder);
			m_addChild(child);
		}
	}
	
	public bb_scene_Scene m_scene(){
    	return this.f__scene;
    }
	
	public boolean m_visible(){
    	return this.f__visible;
    }
	
	public void m_visible2(boolean newVisible)
	{
		// Visibility changes invalidate in both directions, unlike the other setters, which
		// require the node to be visible.
		if(this.f__visible != newVisible)
		{
			bb_director.bb_director_invalidated = true;
		}
		this.f__visible = newVisible;
	}
	
	public void m_resizeBy(float dw, float dh, boolean scaleChildren, boolean repositionChildren){ 
		// Factors multiply the current size: dw 2 doubles the width.
		m_setSize(this.f__width * dw,  this.f__height * dh, scaleChildren, repositionChildren);
	}
	
	public void m_resizeBy2(float d, boolean scaleChildren, boolean repositionChildren){
		this.m_resizeBy(d, d, scaleChildren, repositionChildren);
	}
	
	public void m_addAction(bb_action_Action action)
	{
		// Duplicates are checked only in the list being added to, which is the pending list during
		// an update.
		if(f__isUpdating)
		{
			if(!f__newActions.m_Contains2(action))
			{
				f__newActions.m_Add(action);
				action.f_isDead = false;
			}
		} else
		{
			if(!f__actions.m_Contains2(action))
			{
				f__actions.m_Add(action);
				action.f_isDead = false;
			}
		}
	}
	
	public void m_setAngle(float inAngle)
	{
		// The angle is stored in normalised form.
		this.f__angle = bb_utilities.bb_utilities_normalizeAngle(inAngle);
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public int m_zOrder(){
    	return this.f__zOrder;
    }
	
	public float m_bottom(){
		// Bottom edge below the anchor: y 100, height 40, anchorY 0.5 gives 120.
		return f__y + f__height * (1.0f - f__anchorY);
	}
	
	public float m_left(){
		// x 100, width 40, anchorX 0.5 gives a left edge of 80.
		return f__x - f__width * f__anchorX;
	}
	
	/**
	 * Appends this node, if asked, then each parent up to the root, nearest first. The caller must
	 * clear the list afterwards.
	 */
	public void m_getAncestors(boolean includeSelf)
	{
		if(includeSelf)
		{
			f__ancestors.m_Add2(this);
		}

		bb_node2d_Node2d parent = this.m_parent2();
		while(parent != null)
		{
			f__ancestors.m_Add2(parent);
			parent = parent.m_parent2();
		}
	}
	
	/**
	 * Always 1 in this class, so the scale steps in m_toScene and m_toLocal have no effect here.
	 */
	public float m_scaleX(){
		return 1.0f;
	}
	
	public float m_scaleY(){
		return 1.0f;
	}
	
	public bb_geometry_Point m_toScene(float inX, float inY)
	{
		m_getAncestors(true);
		f__matrix.m_setIdentity();
		// Walks from the root (last entry) down to this node, composing each node's transform in
		// the same order as m_draw.
		for(int i = f__ancestors.m_Size() - 1; i >= 0; i--)
		{
			bb_node2d_Node2d node = f__ancestors.m_Get(i);
			f__matrix.m_translate(node.m_x(), node.m_y());
			f__matrix.m_scale(node.m_scaleX(), node.m_scaleY());
			f__matrix.m_rotate(node.m_angle());
			f__matrix.m_translate(-node.m_width() * node.m_anchorX(), -node.m_height() * node.m_anchorY());
		}
		
		//clear ancestors, ready for next time
		f__ancestors.m_Clear();
		f__point.f_x = f__matrix.m_transformX(inX, inY);
		f__point.f_y = f__matrix.m_transformY(inX, inY);
		return f__point;
	}
	
	public void m_setAlpha(float newAlpha, boolean updateChildren)
	{
		this.f__alpha = newAlpha;
		if(updateChildren)
		{
			bb_collections_IEnumerator it = this.f_children.m_ObjectEnumerator();
			while(it.m_HasNext())
			{
				bb_node2d_Node2d child = it.m_NextObject();
				child.m_setAlpha(newAlpha, true);
			}
		}
		if(this.f__visible)
		{
			bb_director.bb_director_invalidated = true;
		}
	}
	
	public bb_geometry_Point m_toLocal(float inX, float inY)
	{
		m_getAncestors(true);
		f__matrix.m_setIdentity();
		// Applies each node's inverse, from this node up to the root: undo the anchor shift,
		// rotate back, divide by scale, then subtract the position.
		for(int i = 0; i <= f__ancestors.m_Size() - 1; i++)
		{
			bb_node2d_Node2d node = f__ancestors.m_Get(i);
			f__matrix.m_translate(node.m_width() * node.m_anchorX(), node.m_height() * node.m_anchorY());
			f__matrix.m_rotate(-node.m_angle());
			f__matrix.m_scale(1.0f / node.m_scaleX(), 1.0f / node.m_scaleY());
			f__matrix.m_translate(-node.m_x(), -node.m_y());
		}
		
		//clear ancestors, ready for next time
		f__ancestors.m_Clear();
		f__point.f_x = f__matrix.m_transformX(inX, inY);
		f__point.f_y = f__matrix.m_transformY(inX, inY);
		return f__point;
	}
	
	public boolean m_containsPoint(float inX, float inY)
	{
		// Local coordinates run from 0 to width and 0 to height with the edges included.
		this.f__point = m_toLocal(inX, inY);
		return f__point.f_x >= 0.0f && f__point.f_x <= m_width() && f__point.f_y >= 0.0f && f__point.f_y <= m_height();
	}
	
	public boolean m_containsPoint2(float inX, float inY, float xPadding, float yPadding)
	{
		this.f__point = m_toLocal(inX, inY);
		// Padding widens the box by the given amount on each side.
		return f__point.f_x >= 0.0f - xPadding && f__point.f_x <= m_width() + xPadding && f__point.f_y >= 0.0f - yPadding && f__point.f_y <= m_height() + yPadding;
	}
	
	public void m_removeAction(bb_action_Action action)
	{
		// Always dropped from the pending list. During an update it is only marked dead, and the
		// sweep after the loop removes it.
		f__newActions.m_Remove(action);
		
		if(f__isUpdating)
		{
			action.f_isDead = true;
		} else
		{
			f__actions.m_Remove(action);
		}
	}
	
	public float m_right(){
		return f__x + f__width * (1.0f - f__anchorX);
	}
	
	public void m_removeChild(bb_node2d_Node2d child)
	{
		if(child != null)
		{
			// The parent link is cleared only if it points to this node.
			if(child.m_parent2() == this)
			{
				child.m_parent(null);
			}
			f_children.m_Remove2(child);
			if(this.f__visible)
			{
				bb_director.bb_director_invalidated = true;
			}
		}
	}
	
	public boolean m_hasAction(bb_action_Action action){
		return f__newActions.m_Contains2(action) || f__actions.m_Contains2(action);
	}
}
