package com.valritor.dots;

class bb_encoders_Base64 {
	static String g_ALPHABET;
	static int[] g_toInt;
	
	/**
	 * Reverse table from each alphabet character to its index. Every alphabet character must be
	 * below 128.
	 */
	public static void g_fillDime() {
		g_toInt = new int[128];
	    for (int i = 0; i < g_ALPHABET.length(); i++){
	         g_toInt[g_ALPHABET.charAt(i)]= i;
	    }
	}

	/**
	 * decodes a string of base64 chars into a int array with length
	 * 		base64.length * 3/4 - possible string trailers (=, ==)
	 */
	public static int[] g_decode(String base64) {
		// The reverse table is built on first use, while it has length 0.
		if (g_toInt.length == 0) {
			g_fillDime();
		}
		//ignore only one or two trailing "=" input characters..
		int delta = 0;
		if (base64.endsWith("==")) {
			delta = 2;
		} else if (base64.endsWith("=")) {
			delta = 1;
		}
		// Input length must be a multiple of 4, e.g. 8 characters ending in one "=" gives 8*3/4-1
		// = 5 bytes.
		int[] buffer = new int[base64.length() * 3 / 4 - delta];
		//Assume base64 string is correct and without new-lines etc
		int bitMask = 0xFF;
		int bufferIdx = 0;
		for (int i = 0; i < base64.length(); i += 4) {
			//process chunks of 4 chars into at most 3 8-bit bytes
			int bits24 = g_toInt[base64.charAt(i)];
			int bits12 = g_toInt[base64.charAt(i + 1)];
			// The first byte is the 6 bits of character 1 plus the top 2 bits of character 2.
			buffer[bufferIdx++] = bitMask & ((bits24 << 2) | (bits12 >> 4));
			
			//check for second break condition
			if (bufferIdx >= bb_std_lang.arrayLength(buffer)) {
				break;
			}
			
			bits24 = bits12;
			bits12 = g_toInt[base64.charAt(i + 2)];
			buffer[bufferIdx++] = bitMask & ((bits24 << 4) | (bits12 >> 2));
			
			//check for third break condition
			if (bufferIdx >= bb_std_lang.arrayLength(buffer)) {
				break;
			}
			
			bits24 = bits12;
			bits12 = g_toInt[base64.charAt(i + 3)];
			buffer[bufferIdx++] = bitMask & ((bits24 << 6) | bits12);
		}
		return buffer;
	}
	
	/**
	 * encodes an array of 8-bit int values into a base64 string;
	 * 	* encoded string length will be ((n + 2)/3)*4, n=buffer.length
	 * @param buffer the array of bytes to encode
	 * @return the base64 representation string
	 */
	public static String g_encode(int[] buffer) {
		int sourceLen = bb_std_lang.arrayLength(buffer);
		int[] encoded = new int[((sourceLen + 2) / 3) * 4];
		//Algo: output 4 chars per 3-byte part; if there are two left,
		//	put '=', if there is one put '=='
		//Process each set of 3 bytes into 4-6bit base64 values => 4 base64 chars
		int sourceIdx = 0;
		int destIdx = 0;
		while (sourceIdx < sourceLen) {
			//read in bytes...
			int b1 = buffer[sourceIdx++];
			// Missing bytes read as 0 so the last group still yields 4 characters; the padding
			// step below overwrites the extra ones.
			int b2 = sourceIdx < sourceLen ? buffer[sourceIdx++] : 0;
			int b3 = sourceIdx < sourceLen ? buffer[sourceIdx++] : 0;
			//encode to base 64 ints in range 0-63
			int bitMask = 0x3F;
			encoded[destIdx++] = g_ALPHABET.charAt((b1 >> 2) & bitMask);
			encoded[destIdx++] = g_ALPHABET.charAt(((b1 << 4) | ((b2 & 0xFF) >> 4)) & bitMask);
			encoded[destIdx++] = g_ALPHABET.charAt(((b2 << 2) | ((b3 & 0xFF) >> 6)) & bitMask);
			encoded[destIdx++] = g_ALPHABET.charAt(b3 & bitMask);
		}
		//now append '=' and/or '==' trailers as necessary
		int odd = sourceLen % 3;
		if (odd == 1) {
			encoded[destIdx - 1] = '=';
			encoded[destIdx - 2] = '=';
		} else if (odd == 2) {
			encoded[destIdx - 1] = '=';
		}
		
		return bb_std_lang.fromChars(encoded);
	}
}
