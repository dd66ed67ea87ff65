// Stand-in for the native in-app billing module's observer type: told the result of each purchase.
package com.valritor.dots;

abstract class BillingObserver{
	public abstract void onPurchaseResult(int result,String item,int quantity,String payload);
}
