// Stand-in for the Monkey translator's Java runtime (lang.java of the Android target): the string,
// array and error helpers that the translated code calls.
package com.valritor.dots;

class bb_std_lang{

	public static void print(String str){
		System.out.println(str);
	}

	public static void error(String err){
		throw new RuntimeException(err);
	}

	public static String replace(String str,String find,String rep){
		return str.replace(find,rep);
	}

	public static String[] split(String str,String sep){
		return str.split(java.util.regex.Pattern.quote(sep),-1);
	}

	public static String slice(String str,int from,int term){
		int len=str.length();
		if(from<0) from=Math.max(0,from+len); else if(from>len) from=len;
		if(term<0) term+=len; else if(term>len) term=len;
		return term>from ? str.substring(from,term) : "";
	}

	public static String fromChars(int[] chars){
		StringBuilder buf=new StringBuilder(chars.length);
		for(int c : chars) buf.append((char)c);
		return buf.toString();
	}

	public static int[] toChars(String str){
		int[] chars=new int[str.length()];
		for(int i=0;i<chars.length;i++) chars[i]=str.charAt(i);
		return chars;
	}

	public static String[] stringArray(int length){
		String[] arr=new String[length];
		java.util.Arrays.fill(arr,"");
		return arr;
	}

	public static int arrayLength(Object arr){
		return arr!=null ? java.lang.reflect.Array.getLength(arr) : 0;
	}
}
