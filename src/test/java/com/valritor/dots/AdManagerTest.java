/*
 * Runs the ad manager on three fixed ads after a game start and checks which ad it picks, the
 * coins it offers and the values it stores in the shared preferences under each ad id.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Test;

// The ad manager: choosing by priority, count-downs, snooze and click
public class AdManagerTest extends GameTestBase{
	/**
	 * a3 has the highest priority, 9, but no text_0 and no reward, yet a2 with priority 5 is the
	 * expected choice.
	 */
	static final String ADS="{\"ads\":[{\"adId\":\"a1\",\"appId\":\"one\",\"title_0\":\"1\",\"text_0\":\"x\",\"priority\":1,\"reward\":7},"
		+"{\"adId\":\"a2\",\"appId\":\"two\",\"title_0\":\"2\",\"text_0\":\"x\",\"priority\":5,\"reward\":50},"
		+"{\"adId\":\"a3\",\"appId\":\"three\",\"title_0\":\"3\",\"priority\":9}]}";

	bb_admanager_AdManager ads(){
		bb_admanager_AdManager m=new bb_admanager_AdManager().g_new("x");
		m.m_parseData(ADS);
		return m;
	}

	@Test
	public void theValidAdOfHighestPriorityIsChosen(){
		startGame();
		bb_admanager_AdManager m=ads();
		assertTrue(m.m_chooseNextAd());
		assertEquals("two",m.m_appId());
		assertEquals(5,m.m_adCoins());
	}

	@Test
	public void aSnoozedAdCountsDownBeforeItIsChosenAgainAndAClickedOneWaitsLonger(){
		startGame();
		bb_admanager_AdManager m=ads();
		m.m_chooseNextAd();
		m.m_snoozeAd();
		// A snooze stores 5 under the ad's id; the next five choices go to a1, and the sixth picks
		// a2 again.
		assertEquals(5,bb_director.bb_director_sharedPreferences.m_GetItem3("a2",0));
		for(int i=0;i<5;i++){
			assertTrue(m.m_chooseNextAd());
			assertEquals("one",m.m_appId());
			assertEquals(7,m.m_adCoins());
		}
		assertTrue(m.m_chooseNextAd());
		assertEquals("two",m.m_appId());
		m.m_setAdClicked();
		// A click stores 1000 under the id, against 5 for a snooze.
		assertEquals(1000,bb_director.bb_director_sharedPreferences.m_GetItem3("a2",0));
	}
}
