/*
 * Handles purchase results. On result code 0 it adds the item's hints, records the player as a
 * paying user in preferences and a global flag, saves data, sends an analytics event and notifies
 * an active board scene. On any other code it shows a failure message on an active board scene.
 */
package com.valritor.dots;

class bb_purchaseobserver_PurchaseObserver extends BillingObserver
{
	
	public bb_purchaseobserver_PurchaseObserver g_new()
	{
		return this;
	}

	@Override
	public void onPurchaseResult(int result, String item, int quantity, String payload) {
		bb_scene_Scene scene = bb_director.bb_director_activeScene;
		bb_scene_board_BoardScene boardScene = null;
		if(scene!=null && scene instanceof bb_scene_board_BoardScene)
		{
			boardScene = (bb_scene_board_BoardScene)scene;
		}
		if (result == 0) {
			// success
			int hints = bb_data2_Data.g_getSkuHints(item);
			int previousHintCount = bb_data2_Data.g_getHintCount();
			bb_data2_Data.g_addHints(hints);
			
			bb_director.bb_director_sharedPreferences.m_AddPrim("hadIAP", true);
			bb_.bb__isPayingUser = true;
			
			bb_data2_Data.g_saveData();
			
			if(boardScene!=null)
			{
				// The event value is the hint count before this purchase was added.
				GA2Nut.sendEvent("UA-00000000-0", "purchase 1", item, String.valueOf(boardScene.f_puzzleId), previousHintCount);
			} else
			{
				GA2Nut.sendEvent("UA-00000000-0", "purchase 1", item, "out of scene", previousHintCount);
			}
			
			if(boardScene!=null)
			{
				boardScene.m_onPurchaseSuccess(item, hints, payload);
			}
		} else {
			// failure
			if(boardScene!=null)
			{
				// pass the failure on to the board scene for display
				String msg  = bb_textmanager_TextManager.g_iapMsg[bb_data2_Data.g_language][result];
				
				// Codes 1 and 3 are shown as a cancellation; other codes as an error, with the
				// last argument set to true. The message is indexed by language and result code.
				if(result==3 || result ==1)
				{
					boardScene.m_onPurchaseFailure(bb_textmanager_TextManager.g_cancelled[bb_data2_Data.g_language], msg, false);
				} else
				{
					boardScene.m_onPurchaseFailure(bb_textmanager_TextManager.g_error[bb_data2_Data.g_language], msg, true);
				}
			}
        }
	}

}
