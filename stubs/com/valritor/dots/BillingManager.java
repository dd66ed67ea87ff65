// Stand-in for the native in-app billing module: there is no store. A purchase is answered at once
// and unpaid: 6 ("This item is not available") for a sku not set as consumable, else 5 ("Billing is
// unavailable"). Only a test's own call to answerPaidForTests makes it answer 0 (paid). It never
// checks or makes a licence key.
package com.valritor.dots;

import java.util.Arrays;
import java.util.List;

class BillingManager{
	private static boolean paidForTests=false;

	BillingObserver observer=null;
	List<String> consumables=Arrays.asList();

	static void answerPaidForTests(boolean paid){
		paidForTests=paid;
	}

	void setAsConsumable(String[] skus){
		consumables=Arrays.asList(skus);
	}

	void setObserver(BillingObserver observer){
		this.observer=observer;
	}

	void init(String publicKey){
	}

	boolean isInAppBillingSupported(){
		return true;
	}

	void requestPurchase(String sku){
		int result=!consumables.contains(sku) ? 6 : paidForTests ? 0 : 5;
		if(observer!=null) observer.onPurchaseResult(result,sku,1,"");
	}

	void releaseObserver(){
		observer=null;
	}

	void destroy(){
	}
}
