/*
 * Calls the purchase observer directly with result codes, as the billing module does, and checks
 * the board's dialogs, the hint count and the saved paying flag.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Test;

// The purchase observer: a cancelled purchase closes the dialog quietly; a paid one counts anywhere
public class PurchaseObserverTest extends GameTestBase{

	@Test
	public void aCancelledPurchaseClosesTheDialogWithoutAMessage(){
		openPuzzle(3);
		boardScene().f_purchaseDialog.m_show(true);
		// Result 3 is handled as a cancel, so the dialog closes with no message, while 7 below
		// gives the error.
		bb_.bb__purchaseObserver.onPurchaseResult(3,bb_data2_Data.g_sku[0],1,"");
		assertFalse(boardScene().f_purchaseDialog.f_shown);
		assertFalse(boardScene().f_messageDialog.f_shown);
		bb_.bb__purchaseObserver.onPurchaseResult(7,bb_data2_Data.g_sku[0],1,"");
		assertEquals("Purchase error",text(boardScene().f_messageDialog.f_msgText));
	}

	@Test
	public void aPaidPurchaseOutsideABoardAddsTheHintsAndMarksAPayingUser(){
		startGame();
		bb_.bb__purchaseObserver.onPurchaseResult(0,bb_data2_Data.g_sku[3],1,"");
		assertEquals(603,bb_data2_Data.g_getHintCount());
		assertTrue(bb_director.bb_director_sharedPreferences.m_GetItem5("hadIAP",false));
		// A new start reads the saved hadIAP flag back into the paying-user flag.
		startGame();
		assertTrue(bb_.bb__isPayingUser);
	}
}
