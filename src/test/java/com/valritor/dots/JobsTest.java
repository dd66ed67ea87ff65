/*
 * Plays the game through the test base's touches and keys. Some tests run a local HTTP server that
 * answers every path with fixed JSON; the After method stops it and restores the default locale,
 * which some tests set to German.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;

// One test for each job of the game, from the start, through touches and keys
public class JobsTest extends GameTestBase{
	/**
	 * Coin rating on, a network ad every 3 puzzles with the first after 1, and one ad with
	 * priority 2 and reward 50.
	 */
	static final String AD_DATA="{\"coinRating\":true,\"adFrequency\":3,\"firstAdIn\":1,\"ads\":[{\"adId\":\"a1\",\"appId\":\"com.example.x\",\"title_0\":\"T\",\"text_0\":\"X\",\"priority\":2,\"reward\":50}]}";
	HttpServer server=null;
	/**
	 * Saved so that the After method can restore the default locale.
	 */
	Locale locale=Locale.getDefault();

	@After
	public void stopServer(){
		if(server!=null) server.stop(0);
		Locale.setDefault(locale);
	}

	// The address of a local server answering every request with the text
	String serve(String text) throws Exception{
		// Port 0 lets the system pick a free port, which the returned address reads back.
		server=HttpServer.create(new InetSocketAddress("localhost",0),0);
		server.createContext("/",exchange->{
			byte[] body=text.getBytes(StandardCharsets.UTF_8);
			// The length sent is the byte count of the UTF-8 body, not the character count.
			exchange.sendResponseHeaders(200,body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://localhost:"+server.getAddress().getPort()+"/";
	}

	bb_scene_levels_LevelScene list(){
		return (bb_scene_levels_LevelScene)scene();
	}

	bb_scene_levels_Zone zone(int index){
		return (bb_scene_levels_Zone)list().f_levelList.f_tiles.m_Get(index);
	}

	/**
	 * After solving, taps next on the end dialog, then lets 1.1 seconds of game time pass before
	 * the caller checks the next puzzle.
	 */
	void solveAndNext(){
		solve();
		tap(boardScene().f_endPuzzleDialog.f_nextButton);
		elapse(1100);
	}

	@Test
	public void startShowsTheSplashThenLoadsEverythingAndThePuzzleList(){
		MonkeyGame.start();
		bb_admanager_AdManager.g_dataURL="http://localhost:1/";
		frame();
		// The splash is still showing at 1.9 seconds and gone by 2.1, so the list appears between
		// the two.
		elapse(1900);
		assertTrue(scene() instanceof bb_scene_splash_SplashScene);
		elapse(200);
		assertTrue(scene() instanceof bb_scene_levels_LevelScene);
		// All 30 puzzles are loaded, sound 1 is in the pool, billing reports support, and the
		// failed ad data request is printed.
		assertEquals(30,bb_data2_Data.g_puzzles.m_Size());
		assertNotNull(bb_director.bb_director_soundManager.f__soundPool.m_Get(1).f_sound);
		assertTrue(bb_.bb__billingManager.isInAppBillingSupported());
		assertTrue(printed().contains("HTTP request failed: http://localhost:1/com.valritor.dots.1"));
	}

	@Test
	public void aDeviceInAnotherLanguageStartsOnTheLanguageScene(){
		// de has no active language, so the game opens on the language scene instead of the list.
		Locale.setDefault(Locale.GERMAN);
		startGame();
		assertTrue(scene() instanceof bb_scene_language_LanguageScene);
	}

	@Test
	public void aLanguageIsChosenSavedAndUsedAndEscapeExits(){
		Locale.setDefault(Locale.GERMAN);
		startGame();
		// Button 1 picks language 1, French, so the header is in French and the choice is still
		// set after the next start.
		tap(((bb_scene_language_LanguageScene)scene()).f_buttons.m_Get(1));
		assertTrue(scene() instanceof bb_scene_levels_LevelScene);
		assertEquals("choisir niveau",list().f_header.f_centerLabel.f_lines.get(0));
		startGame();
		assertEquals(1,bb_data2_Data.g_language);
		assertTrue(scene() instanceof bb_scene_levels_LevelScene);
		// The first escape leaves the list for the language scene, and the second exits the game.
		key(27);
		key(27);
		assertTrue(MonkeyGame.exited);
	}

	@Test
	public void theSoundButtonTurnsSoundOffForGood(){
		startGame();
		// The setting is saved, so sound is still off after a restart until the button is tapped
		// again.
		tap(list().f_header.f_soundButton);
		assertFalse(bb_director.bb_director_soundManager.m_soundEnabled2());
		startGame();
		assertFalse(bb_director.bb_director_soundManager.m_soundEnabled2());
		tap(list().f_header.f_soundButton);
		assertTrue(bb_director.bb_director_soundManager.m_soundEnabled2());
	}

	@Test
	public void thePuzzleListShowsZonesAndOpensTheAvailablePuzzle(){
		startGame();
		// Two zones of 15 puzzles; on a fresh game zone 1 is locked and zone 0 shows its slack
		// minus its threshold as the number of dots still to match.
		assertEquals(2,list().f_levelList.f_tiles.m_Size());
		assertEquals(15,zone(1).f_tiles.m_Size());
		assertFalse(zone(1).f_unlocked);
		int more=bb_data2_Data.g_getZoneSlack(0)-bb_data2_Data.g_getUnlockThreshold(0);
		assertEquals("match "+more+" more dots",zone(0).f_lockMsg.f_lines.get(0));
		// A tap on a locked zone's tile, a tap on a puzzle not yet open and a drag over the first
		// tile all leave the list showing; only the plain tap on puzzle 0 opens a board.
		tap(zone(1).f_tiles.m_Get(0));
		tap(zone(0).f_tiles.m_Get(1));
		bb_geometry_Point p=zone(0).f_tiles.m_Get(0).m_toScene(10.0f,10.0f);
		drag(p.f_x,p.f_y,0.0f,-100.0f);
		assertTrue(scene() instanceof bb_scene_levels_LevelScene);
		tap(zone(0).f_tiles.m_Get(0));
		assertEquals(0,boardScene().f_puzzleId);
		startGame();
		tap(list().f_header.f_exitButton);
		assertTrue(scene() instanceof bb_scene_language_LanguageScene);
	}

	@Test
	public void swipesSpendMovesAndAFullMatchEndsThePuzzleWithItsScore(){
		openPuzzle(3);
		bb_scene_board_Board board=boardScene().f_bottomBoard;
		bb_scene_board_MoveData last=board.f_shuffleHistory.m_GetLast();
		// Undoing the last shuffle move with a swipe takes the move count from 5 to 4.
		swipe(last.f_orientation,last.f_position,-last.f_shift);
		assertEquals(4,boardScene().f_moveCount);
		assertEquals("4",boardScene().f_header.f_centerLabel.f_lines.get(0));
		// Picks the empty border row, top or bottom; drags that start on an empty border cell move
		// nothing and cost no move.
		int empty=java.util.Arrays.asList(board.f_cells[0]).stream().allMatch(c->c==null) ? 0 : board.f_rowCount-1;
		bb_geometry_Point border=board.m_toScene(board.m_getX(1),board.m_getY(empty));
		drag(border.f_x,border.f_y,board.f_cellWidth,0.0f);
		drag(border.f_x,border.f_y,-board.f_cellWidth,0.0f);
		assertEquals(4,boardScene().f_moveCount);
		// Taking back every shuffle move matches all the dots, and the full dot count is saved as
		// the score.
		solve();
		assertTrue(boardScene().f_endPuzzleDialog.f_shown);
		assertEquals(board.f_dotCount,board.f_matchCount);
		assertEquals(board.f_dotCount,bb_data2_Data.g_getPuzzleScore(3));
	}

	@Test
	public void undoTakesBackTheLastMove(){
		openPuzzle(3);
		bb_scene_board_Board board=boardScene().f_bottomBoard;
		// A copy of row 1's cells, compared element by element after the undo.
		bb_scene_board_Cell[] row=board.f_cells[1].clone();
		swipe(1,1,board.f_cells[1][board.f_colCount-1]==null ? 1 : -1);
		assertEquals(4,boardScene().f_moveCount);
		tap(boardScene().f_header.f_undoButton);
		assertArrayEquals(row,board.f_cells[1]);
		assertEquals(5,boardScene().f_moveCount);
		bb_geometry_Point dot=board.m_toScene(board.m_getX(1),board.m_getY(1));
		// A tap with no drag costs no move and leaves the undo history empty.
		tap(dot.f_x,dot.f_y);
		assertEquals(5,boardScene().f_moveCount);
		assertEquals(0,board.f_moveHistory.m_Size());
	}

	@Test
	public void hintsShowArrowsAndTutorialsFirstThenSpendTheHintButton(){
		startGame();
		// Puzzle 0 opens with a tutorial and a hint arrow but no hint button; puzzle 3 has
		// neither, and its hint button spends one of the 3 starting hints to show the arrow.
		tap(zone(0).f_tiles.m_Get(0));
		assertTrue(boardScene().f_tutorialDialog.f_shown);
		assertTrue(boardScene().f_bottomBoard.f_hintArrow.m_visible());
		assertFalse(boardScene().f_header.f_hintButton.m_visible());
		openPuzzle(3);
		assertNull(boardScene().f_tutorialDialog);
		assertNull(boardScene().f_bottomBoard.f_hintArrow);
		tap(boardScene().f_header.f_hintButton);
		assertEquals(2,bb_data2_Data.g_getHintCount());
		assertEquals("2",boardScene().f_header.f_hintButton.f_countLabel.f_lines.get(0));
		assertTrue(boardScene().f_bottomBoard.f_hintArrow.m_visible());
	}

	@Test
	public void theEndDialogTriesAgainWithTheSameShuffleOrGoesToTheNextPuzzle(){
		openPuzzle(3);
		bb_scene_board_Board board=boardScene().f_bottomBoard;
		bb_scene_board_Cell[][] start=new bb_scene_board_Cell[board.f_rowCount][];
		int[] colours=new int[board.f_rowCount*board.f_colCount];
		// Records each cell's colour row by row, -1 for an empty cell, to compare after trying
		// again.
		for(int i=0;i<colours.length;i++){
			bb_scene_board_Cell c=board.f_cells[i/board.f_colCount][i%board.f_colCount];
			colours[i]=c==null ? -1 : c.f_colorId;
		}
		for(int i=0;i<5;i++){
			// Five swipes of row 1 toward the side with room spend all 5 moves without solving the
			// puzzle.
			swipe(1,1,board.f_cells[1][board.f_colCount-1]==null ? 1 : -1);
		}
		elapse(1100);
		assertTrue(boardScene().f_endPuzzleDialog.f_tryAgainButton.m_visible());
		// Try again restores the same shuffle and all 5 moves; solving it then leads on to puzzle
		// 4.
		tap(boardScene().f_endPuzzleDialog.f_tryAgainButton);
		for(int i=0;i<colours.length;i++){
			bb_scene_board_Cell c=board.f_cells[i/board.f_colCount][i%board.f_colCount];
			assertEquals(colours[i],c==null ? -1 : c.f_colorId);
		}
		assertEquals(5,boardScene().f_moveCount);
		solveAndNext();
		assertEquals(4,boardScene().f_puzzleId);
	}

	@Test
	public void aPackIsAskedOfBillingAndAnsweredUnpaidOrPaid(){
		startGame();
		// Spends the 3 starting hints and saves them, because openPuzzle starts the game again and
		// reads the saved data back; with no hints left, the hint button opens the purchase
		// dialog.
		bb_data2_Data.g_addHints(-3);
		bb_data2_Data.g_saveData();
		openPuzzle(3);
		bb_dialogs_PurchaseDialog dialog=boardScene().f_purchaseDialog;
		tap(boardScene().f_header.f_hintButton);
		elapse(1100);
		assertTrue(dialog.f_shown);
		// While billing answers unpaid, the first pack ends in a message and adds no hints.
		tap(dialog.f_skuButtons[0]);
		assertFalse(dialog.f_shown);
		assertTrue(boardScene().f_messageDialog.f_shown);
		assertEquals("Billing is unavailable",text(boardScene().f_messageDialog.f_msgText));
		assertEquals(0,bb_data2_Data.g_getHintCount());
		elapse(600);
		tap(boardScene().f_messageDialog.f_okButton);
		assertFalse(boardScene().f_messageDialog.f_shown);
		// Once billing answers paid, the second pack takes the count from 0 to 30, shows a
		// confirmation and marks the player as paying.
		BillingManager.answerPaidForTests(true);
		tap(boardScene().f_header.f_hintButton);
		elapse(1100);
		tap(dialog.f_skuButtons[1]);
		assertEquals(30,bb_data2_Data.g_getHintCount());
		assertTrue(boardScene().f_confirmationDialog.f_shown);
		assertTrue(bb_.bb__isPayingUser);
		elapse(600);
		tap(boardScene().f_confirmationDialog.f_okButton);
		// Back at 0 hints, the back button closes the dialog without buying anything.
		bb_data2_Data.g_addHints(-30);
		tap(boardScene().f_header.f_hintButton);
		elapse(1100);
		tap(dialog.f_backButton);
		assertFalse(dialog.f_shown);
	}

	@Test
	public void finishingAZoneInvitesToRate(){
		// Puzzle 14 is the last of zone 0, so finishing it brings up the rate dialog before puzzle
		// 15.
		openPuzzle(14);
		solveAndNext();
		bb_dialogs_RateDialog rate=boardScene().f_rateDialog;
		assertTrue(rate.f_shown);
		elapse(600);
		tap(rate.f_okButton);
		assertTrue(bb_data2_Data.g_hasRated());
		// Rating is remembered and opens the store page for the game's package.
		assertTrue(printed().contains("Open market://details?id=com.valritor.dots"));
		assertEquals(15,boardScene().f_puzzleId);
		assertFalse(rate.f_shown);
	}

	@Test
	public void theRateInvitationDeclinedGoesOn(){
		openPuzzle(14);
		solveAndNext();
		elapse(600);
		// Declining leaves the game unrated but still moves on to puzzle 15.
		tap(boardScene().f_rateDialog.f_backButton);
		assertFalse(bb_data2_Data.g_hasRated());
		assertEquals(15,boardScene().f_puzzleId);
	}

	@Test
	public void everySixteenthPuzzlePromotesAnAppThatRewardsItsInstall() throws Exception{
		// Finishing puzzle 16 shows the promoted app dialog with the served ad's title.
		openPuzzle(16,serve(AD_DATA));
		solveAndNext();
		bb_dialogs_CPDialog dialog=boardScene().f_cpDialog;
		assertTrue(dialog.f_shown);
		assertEquals("T",dialog.f_header.f_lines.get(0));
		elapse(600);
		int hints=bb_data2_Data.g_getHintCount();
		// Download adds 5 hints, opens the store page of the ad's app and stores 1000 under the
		// ad's id, as a click does.
		tap(dialog.f_downloadButton);
		assertEquals(hints+5,bb_data2_Data.g_getHintCount());
		assertTrue(printed().contains("Open market://details?id=com.example.x"));
		assertEquals(1000,bb_director.bb_director_sharedPreferences.m_GetItem3("a1",0));
	}

	@Test
	public void anInterstitialAdIsLoadedAndShownAfterTheCountDown(){
		openPuzzle(3);
		GoogleAdsNut.init("");
		solveAndNext();
		solveAndNext();
		// Two puzzles take the network ad count-down to 0 with no interstitial ready; the third
		// makes one ready, and after the fourth it is gone and the count-down is back at 15.
		assertEquals(0,bb_.bb__networkAdCountDown);
		assertFalse(GoogleAdsNut.isInterstitialReady());
		solveAndNext();
		assertTrue(GoogleAdsNut.isInterstitialReady());
		solveAndNext();
		assertFalse(GoogleAdsNut.isInterstitialReady());
		assertEquals(15,bb_.bb__networkAdCountDown);
	}

	@Test
	public void adDataIsFetchedAndReadOrReportedBroken() throws Exception{
		startGame(serve(AD_DATA));
		// The fetched values land in the game's globals: coin rating on, frequency 3, first ad
		// after 1, and the single ad chosen.
		assertTrue(bb_.bb__canUseCoinsForRating);
		assertEquals(3,bb_.bb__networkAdFrequency);
		assertEquals(1,bb_.bb__networkAdCountDown);
		assertTrue(bb_.bb__adManager.m_chooseNextAd());
		assertEquals("com.example.x",bb_.bb__adManager.m_appId());
		server.stop(0);
		// Broken JSON is printed as an error and leaves no ad to choose.
		startGame(serve("{\"ads\":[}"));
		assertTrue(printed().contains("JSON error parsing ad data"));
		assertFalse(bb_.bb__adManager.m_chooseNextAd());
	}

	@Test
	public void progressIsSavedEncodedAndReadBackAtTheNextStart() throws Exception{
		openPuzzle(3);
		solve();
		int score=bb_data2_Data.g_getPuzzleScore(3);
		String saved=new String(Files.readAllBytes(state),StandardCharsets.UTF_8);
		// The raw file lacks the score key because the data sits in an encoded field; decoding it
		// with Base64 and XOR gives JSON that holds the score under p_3.
		assertFalse(saved.contains("p_3"));
		bb_jsondata_JSONObject prefs=(bb_jsondata_JSONObject)bb_jsondata_JSONData.g_ReadJSON(saved);
		String data=bb_std_lang.fromChars(bb_encoders_XORCipher.g_decode(bb_encoders_Base64.g_decode(prefs.m_GetItem2("data",""))));
		assertEquals(score,((bb_jsondata_JSONObject)bb_jsondata_JSONData.g_ReadJSON(data)).m_GetItem3("p_3",-1));
		startGame();
		assertEquals(score,bb_data2_Data.g_puzzles.m_Get(3).f_bestScore);
		// After the restart the puzzle list reads the score back, and tile 3 of zone 0 has status
		// 2.
		assertEquals(2,zone(0).f_tiles.m_Get(3).f_status);
	}

	@Test
	public void suspendSlowsTheGameResumeRestoresItAndDestroyReleasesBilling(){
		startGame();
		// Suspending marks the activity paused and lowers the update rate from 30 to 4; resuming
		// restores both, and destroying clears the billing observer.
		gxtkApp.app.OnSuspend();
		assertTrue(bb_director.bb_director_activity.f__isPaused);
		assertEquals(4,gxtkApp.app.updateRate);
		gxtkApp.app.OnResume();
		assertFalse(bb_director.bb_director_activity.f__isPaused);
		assertEquals(30,gxtkApp.app.updateRate);
		gxtkApp.app.OnDestroy();
		assertNull(bb_.bb__billingManager.observer);
	}

	@Test
	public void escapeClosesTheOpenDialogThenLeavesEachScene(){
		startGame();
		bb_data2_Data.g_addHints(-3);
		bb_data2_Data.g_saveData();
		openPuzzle(3);
		tap(boardScene().f_header.f_hintButton);
		assertTrue(boardScene().f_purchaseDialog.f_shown);
		// The first escape closes only the purchase dialog; the next ones leave the board and then
		// the list.
		key(27);
		assertFalse(boardScene().f_purchaseDialog.f_shown);
		key(27);
		assertTrue(scene() instanceof bb_scene_levels_LevelScene);
		key(27);
		assertTrue(scene() instanceof bb_scene_language_LanguageScene);
	}
}
