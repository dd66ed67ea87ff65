/*
 * Tests the data class after a game start: the save and load round trip through the encoders, the
 * best-score rule, zone unlocking from puzzle scores, and lookup of languages by code.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Test;

// The saved data: its encoding, best scores, zone unlocking, languages
public class DataTest extends GameTestBase{

	@Test
	public void theBillingKeyAndTheSavedDataDecodeThroughXorAndBase64(){
		startGame();
		// Decodes the billing key field with Base64 and then the XOR cipher, the same pair the
		// saved data goes through.
		String key=bb_std_lang.fromChars(bb_encoders_XORCipher.g_decode(bb_encoders_Base64.g_decode(new bb__GameActivity().f_gpPkey)));
		assertTrue(key.startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA"));
		bb_data2_Data.g_data.m_AddPrim4("name","Русский \"é\"");
		bb_data2_Data.g_addHints(4);
		bb_data2_Data.g_saveData();
		bb_data2_Data.g_data=null;
		bb_data2_Data.g_loadData();
		assertEquals("Русский \"é\"",bb_data2_Data.g_data.m_GetItem2("name",""));
		// Adding 4 hints gives 7, so a fresh game starts with 3.
		assertEquals(7,bb_data2_Data.g_getHintCount());
	}

	@Test
	public void theBestScoreOnlyRises(){
		startGame();
		bb_data2_Data.g_savePuzzleScore(3,5);
		bb_data2_Data.g_savePuzzleScore(3,2);
		assertEquals(5,bb_data2_Data.g_getPuzzleScore(3));
		bb_data2_Data.g_savePuzzleScore(3,7);
		assertEquals(7,bb_data2_Data.g_getPuzzleScore(3));
	}

	@Test
	public void theNextZoneOpensWhenTheZoneMissesNoMoreDotsThanItsThreshold(){
		startGame();
		for(int i=0;i<15;i++){
			bb_data2_PuzzleData p=bb_data2_Data.g_puzzles.m_Get(i);
			bb_data2_Data.g_savePuzzleScore(i,p.f_width*p.f_height-(i<11 ? 1 : 0));
		}
		// The first 11 of zone 0's 15 puzzles each miss one dot, which gives a slack of 11; making
		// puzzle 0 perfect drops it to 10 and opens zone 1.
		assertEquals(11,bb_data2_Data.g_getZoneSlack(0));
		assertEquals(0,bb_data2_Data.g_getLastUnlockedZone());
		bb_data2_PuzzleData p=bb_data2_Data.g_puzzles.m_Get(0);
		bb_data2_Data.g_savePuzzleScore(0,p.f_width*p.f_height);
		assertEquals(1,bb_data2_Data.g_getLastUnlockedZone());
	}

	@Test
	public void onlyActiveLanguagesAreFound(){
		startGame();
		// " FR " gives index 1, so spaces and case are ignored; de gives -1, just as an unknown
		// code does.
		assertEquals(1,bb_data2_Data.g_getLanguageIndex(" FR "));
		assertEquals(2,bb_data2_Data.g_getLanguageIndex("ru"));
		assertEquals(-1,bb_data2_Data.g_getLanguageIndex("de"));
		assertEquals(-1,bb_data2_Data.g_getLanguageIndex("xx"));
	}
}
