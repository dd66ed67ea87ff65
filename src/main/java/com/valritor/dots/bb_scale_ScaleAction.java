/*
 * Animates a node's size toward a final multiple of the size it had at init. Each step adds delta
 * to the elapsed time, tweens the scale from 1 toward the final scale, and resizes the node,
 * scaling and repositioning its children. Once the elapsed time reaches the duration, m_isDone
 * sets the exact final scale and calls the callback.
 */
package com.valritor.dots;

	class bb_scale_ScaleAction extends bb_action_Action {
		float f__startWidth;
		float f__startHeight;
		float f__finalScale;
		int f__timeMs;
		bb_action_IActionCallback f__callbackReceiver;
		int f__tween;
		int f__elapsedTime;
		
		public bb_scale_ScaleAction(){
			this.f__startWidth = 0.0f;
			this.f__startHeight = 0.0f;
			this.f__finalScale = 0.0f;
			this.f__timeMs = 0;
			this.f__callbackReceiver = null;
			this.f__tween = 0;
			this.f__elapsedTime = 0;
		}
		
		public void m_init2(bb_node2d_Node2d node, float newFinalScale, int newTimeMs, bb_action_IActionCallback callbackReceiver, int newTween) {
			this.f__startWidth = node.m_width();
			this.f__startHeight = node.m_height();
			this.f__finalScale = newFinalScale;
			this.f__timeMs = newTimeMs;
			this.f__callbackReceiver = callbackReceiver;
			this.f__tween = newTween;
			this.f__elapsedTime = 0;
		}
				
		public bb_scale_ScaleAction g_new(bb_node2d_Node2d node, float newFinalScale, int newTimeMs, bb_action_IActionCallback callbackReceiver, int newTween){
				super.g_new();
				this.m_init2(node, newFinalScale, newTimeMs, callbackReceiver, newTween);
			return this;
		}
		
		public bb_scale_ScaleAction g_new2(){
				super.g_new();
			return this;
		}
		
		/**
		 * Scales from the size captured at init rather than the current size, so steps do not
		 * compound.
		 */
		public void m_setScale(bb_node2d_Node2d node, float scale1){
			node.m_setSize(this.f__startWidth * scale1, this.f__startHeight * scale1, true, true);
		}
		
		@Override
		public boolean m_isDone(bb_node2d_Node2d node, int delta){
			if(this.f__elapsedTime >= this.f__timeMs){
				this.m_setScale(node, this.f__finalScale);
				if(this.f__callbackReceiver!=null){
					this.f__callbackReceiver.m_onActionComplete(this, node);
				}
				return true;
			} else{
				return false;
			}
		}
		
		@Override
		public void m_doStep(bb_node2d_Node2d node, int delta){
			this.f__elapsedTime += delta;
			float newScale = bb_tweening.bb_tweening_Tweening(this.f__tween, this.f__elapsedTime, 1.0f, this.f__finalScale - 1.0f, this.f__timeMs);
			// Keeps the size positive when the tween reaches zero or goes below it.
			if(newScale <= 0.0f){
				newScale = 0.001f;
			}
			
			this.m_setScale(node, newScale);
		}
	}
