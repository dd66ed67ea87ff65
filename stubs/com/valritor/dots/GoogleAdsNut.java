// Stand-in for the native interstitial ad module: no ad service is rebuilt. Loading makes one ad
// ready, showing uses it up.
package com.valritor.dots;

class GoogleAdsNut{
	static boolean ready=false;

	static void init(String adUnitId){
		ready=false;
	}

	static boolean isInterstitialReady(){
		return ready;
	}

	static void loadInterstitial(){
		ready=true;
	}

	static void showInterstitial(){
		ready=false;
	}
}
