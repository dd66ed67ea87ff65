/*
 * Linear congruential generator sharing one static seed; m_Rnd keeps 24 bits of the new seed,
 * dividing by 2^24 for a float in [0, 1).
 */
package com.valritor.dots;

class bb_random{
	static int bb_random_Seed = 0;
	
	public static float bb_random_Rnd(){
		bb_random_Seed = bb_random_Seed * 1664525 + 1013904223;
		return (bb_random_Seed >> 8 & 16777215) / 1.6777216E7f;
	}
	
	public static float bb_random_Rnd2(float low, float high){
		return bb_random_Rnd3(high - low) + low;
	}
	
	public static float bb_random_Rnd3(float range){
		return bb_random_Rnd() * range;
	}
}
