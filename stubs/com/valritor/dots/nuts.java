// Stand-in for the game's native helpers on the phone ("nuts"): clock, device language, browser, exit.
package com.valritor.dots;

class nuts{

	static int nativeTimeMs(){
		return (int)System.currentTimeMillis();
	}

	// The JVM's language: -Duser.language=de tries a language the game has not enabled
	static String userLanguage(){
		return java.util.Locale.getDefault().getLanguage();
	}

	// No browser here: the address is printed
	static void launchBrowser(String url){
		bb_std_lang.print("Open "+url);
	}

	static void triggerExit(){
		MonkeyGame.exit();
	}
}
