package com.valritor.dots;

class bb_encoders_XORCipher{
	static String g_keyq;
	
	// Each value XOR the key's characters, taken from its last character backwards, cyclically
	public static int[] g_decode(int[] t_data){
		int t_keyLength=g_keyq.length();
		int[] t_result=new int[bb_std_lang.arrayLength(t_data)];
		for(int t_i=0;t_i<bb_std_lang.arrayLength(t_data);t_i=t_i+1){
			t_result[t_i]=t_data[t_i]^g_keyq.charAt(t_keyLength-1-t_i%t_keyLength);
		}
		return t_result;
	}
	
	public static int[] g_encode2(int[] t_data){
		// XOR undoes itself with the same key order, so encoding and decoding are one operation.
		return g_decode(t_data);
	}
	
}
