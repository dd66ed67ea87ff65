// Stand-in for the Monkey engine's native input device: touch 0 and the keys, fed by the host
// (the window's mouse and keyboard, or a test) through OnKeyDown/OnKeyUp/OnTouchMove. Key hits
// count the presses since the last update; EndUpdate clears them.
package com.valritor.dots;

class gxtkInput{
	static final int KEY_TOUCH0=384;

	int[] keyHit=new int[512];
	boolean[] keyDown=new boolean[512];
	float touchX=0.0f;
	float touchY=0.0f;

	int KeyHit(int key){
		return key>=0 && key<512 ? keyHit[key] : 0;
	}

	int KeyDown(int key){
		return key>=0 && key<512 && keyDown[key] ? 1 : 0;
	}

	/**
	 * Ignores index, unlike Monkey's per-touch TouchX.
	 */
	float TouchX(int index){
		return touchX;
	}

	float TouchY(int index){
		return touchY;
	}

	void OnKeyDown(int key){
		if(!keyDown[key]){
			keyDown[key]=true;
			keyHit[key]+=1;
		}
	}

	void OnKeyUp(int key){
		keyDown[key]=false;
	}

	void OnTouchMove(float x,float y){
		touchX=x;
		touchY=y;
	}

	void EndUpdate(){
		java.util.Arrays.fill(keyHit,0);
	}
}
