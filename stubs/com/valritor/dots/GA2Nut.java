// Stand-in for the Google Analytics native module: no analytics service is rebuilt; nothing is sent.
package com.valritor.dots;

class GA2Nut{

	static void dispatch(){
	}

	static void setDispatchPeriod(int seconds){
	}

	static void sendEvent(String account,String category,String action,String label,int value){
	}
}
