/*
 * Holds static text tables, none of which this class assigns. Most are one-dimensional string
 * arrays; g_iapMsg and g_tutorialText are two-dimensional, and g_movesRU2 is a single string.
 */
package com.valritor.dots;

class bb_textmanager_TextManager{
	static String[] g_ok;
	static String[] g_score;
	static String[] g_bonus;
	static String[] g_collect;
	static String[] g_hints;
	static String[] g_move;
	static String[] g_moves;
	static String[] g_orText;
	static String[] g_error;
	static String[] g_tryAgain;
	static String[] g_noAds;
	static String[] g_hintsAdded;
	static String[] g_rateInvitationStart;
	static String[] g_rateInvitationFree;
	static String[] g_rateInvitationWithCoins;
	static String[] g_remind;
	static String[] g_cancelled;
	static String[] g_nextPuzzle;
	static String[] g_choosePuzzle;
	static String[][] g_iapMsg;
	static String[] g_inAppDisabled;
	static String g_movesRU2;
	static String[] g_install;
	static String[] g_language;
	static String[][] g_tutorialText;
}
