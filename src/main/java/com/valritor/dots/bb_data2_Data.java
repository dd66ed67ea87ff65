/*
 * Keeps saved progress and static game tables in shared static fields. loadData reads the "data"
 * preference, reverses Base64 and the XOR cipher, and parses the result into the JSON object
 * g_data, which every getter and setter here reads or writes by short keys. loadPuzzles must run
 * after loadData, because it seeds each puzzle with its stored score and shuffle state. Score and
 * shuffle setters save at once; the language, rating, zone and hint setters only change g_data
 * until saveData is called.
 */
package com.valritor.dots;

class bb_data2_Data {
    static int g_language;
    static String[] g_langCode;
    static int[] g_langActive;
    static int[] g_UNLOCK_THRESHOLD;
    static bb_collections_ArrayList5 g_puzzles;
    static int[] g_skuHints;
    static String[] g_sku;
    static bb_jsondata_JSONObject g_data;
    static String[][] g_skuPrice;

    /**
     * Must run before any other accessor, since they all use g_data. When decoding yields an empty
     * string, "{}" is parsed so every stored value falls back to its default, and the language
     * becomes -1.
     */
    public static void g_loadData() {
        String t_dataString = bb_director.bb_director_sharedPreferences.m_GetItem2("data", "");
        t_dataString = bb_std_lang.fromChars(bb_encoders_XORCipher.g_decode(bb_encoders_Base64.g_decode(t_dataString)));
        if (t_dataString.length() == 0) {
            t_dataString = "{}";
        }
        bb_jsondata_JSONDataItem t_json = bb_jsondata_JSONData.g_ReadJSON(t_dataString);
        g_data = t_json instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject) t_json : null;
        g_language = g_data.m_GetItem3("l", -1);
    }

    /**
     * Best score under "p_<id>", or -1 for a puzzle never scored; the shuffle count, seed and move
     * getters below use the same -1 default with their own prefixes.
     */
    public static int g_getPuzzleScore(int t_id) {
        return g_data.m_GetItem3("p_" + String.valueOf(t_id), -1);
    }

    public static int g_getShuffleCount(int t_id) {
        return g_data.m_GetItem3("sc_" + String.valueOf(t_id), -1);
    }

    public static int g_getShuffleSeed(int t_id) {
        return g_data.m_GetItem3("ss_" + String.valueOf(t_id), -1);
    }

    public static int g_getMoveCount(int t_id) {
        return g_data.m_GetItem3("m_" + String.valueOf(t_id), -1);
    }

    public static bb_data2_PuzzleData g_makePuzzleData(int t_id, String t_pattern, int t_width, int t_height, int t_score, int t_shuffleCount, int t_shuffleSeed, int t_moveCount) {
        bb_data2_PuzzleData t_puzzleData = new bb_data2_PuzzleData().g_new();
        t_puzzleData.f_id = t_id;
        t_puzzleData.f_pattern = t_pattern;
        t_puzzleData.f_width = t_width;
        t_puzzleData.f_height = t_height;
        t_puzzleData.f_bestScore = t_score;
        t_puzzleData.f_shuffleCount = t_shuffleCount;
        t_puzzleData.f_shuffleSeed = t_shuffleSeed;
        t_puzzleData.f_moveCount = t_moveCount;
        return t_puzzleData;
    }

    /**
     * Patterns are blocks of non-empty, trimmed lines split by blank lines: height counts the
     * lines, width is the length of the block's last line, and ids count blocks from 0, so extra
     * blank lines skip no id. Lines "ab", "cd", "", "", "ef" give puzzle 0 "ab\ncd" 2x2 and puzzle
     * 1 "ef" 2x1.
     */
    public static void g_loadPuzzles() {
        g_puzzles = new bb_collections_ArrayList5().g_new();
        String[] t_lines = bb_std_lang.split(bb_app.bb_app_LoadString("patterns.txt"), "\n");
        int t_patternWidth = 0;
        String t_bigString = "";
        int t_patternHeight = 0;
        int t_puzzleId = 0;
        int t_lineIndex=0;
        while(t_lineIndex<bb_std_lang.arrayLength(t_lines)){
            String t_line = t_lines[t_lineIndex];
            t_lineIndex=t_lineIndex+1;
            t_line = t_line.trim();
            if (t_line.length() > 0) {
                if (t_bigString.length() > 0) {
                    t_bigString = t_bigString + "\n";
                }
                t_bigString = t_bigString + t_line;
                t_patternHeight = t_patternHeight + 1;
                t_patternWidth = t_line.length();
            } else {
                if (t_bigString.length() > 0) {
                    g_puzzles.m_Add3(g_makePuzzleData(t_puzzleId, t_bigString, t_patternWidth, t_patternHeight, g_getPuzzleScore(t_puzzleId), g_getShuffleCount(t_puzzleId), g_getShuffleSeed(t_puzzleId), g_getMoveCount(t_puzzleId)));
                    t_puzzleId = t_puzzleId + 1;
                }
                t_bigString = "";
                t_patternHeight = 0;
            }
        }
        // Adds the final block when the file does not end with a blank line.
        if (t_bigString.length() > 0) {
            g_puzzles.m_Add3(g_makePuzzleData(t_puzzleId, t_bigString, t_patternWidth, t_patternHeight, g_getPuzzleScore(t_puzzleId), g_getShuffleCount(t_puzzleId), g_getShuffleSeed(t_puzzleId), g_getMoveCount(t_puzzleId)));
        }
    }

    public static String g_getSku(int t_index) {
        return g_sku[t_index];
    }

    /**
     * The result is sized by g_skuHints but filled from g_sku by index, so g_sku needs at least as
     * many entries.
     */
    public static String[] g_getAllSkus() {
        String[] t_skus = bb_std_lang.stringArray(bb_std_lang.arrayLength(g_skuHints));
        for (int t_i = 0; t_i < bb_std_lang.arrayLength(g_skuHints); t_i = t_i + 1) {
            t_skus[t_i] = g_getSku(t_i);
        }
        return t_skus;
    }

    /**
     * Matches the trimmed, lower-cased code exactly and only against languages with a nonzero
     * active flag, returning the first index or -1; an entry of g_langCode with capitals can never
     * match.
     */
    public static int g_getLanguageIndex(String t_code) {
        t_code = t_code.trim();
        t_code = t_code.toLowerCase();
        for (int t_i = 0; t_i < bb_std_lang.arrayLength(g_langCode); t_i = t_i + 1) {
            if (g_langActive[t_i] != 0 && g_langCode[t_i].compareTo(t_code) == 0) {
                return t_i;
            }
        }
        return -1;
    }

    public static int g_getLastUnlockedZone() {
        return g_data.m_GetItem3("z", 0);
    }

    /**
     * Zones are runs of 5 x 3 = 15 consecutive ids, so id 17 falls in zone 1.
     */
    public static int g_getZoneIndex(int t_puzzleId) {
        int t__pBlockW = 5;
        int t__pBlockH = 3;
        return t_puzzleId / (t__pBlockW * t__pBlockH);
    }

    /**
     * Sums cells minus best score over the zone's 15 puzzles, so lower means more complete. A 5x5
     * puzzle with best 20 adds 5, and an unscored one adds its cells plus 1 because its best is
     * -1. All 15 ids must exist in g_puzzles.
     */
    public static int g_getZoneSlack(int t_zoneIndex) {
        int t__pBlockW = 5;
        int t__pBlockH = 3;
        int t_startId = t_zoneIndex * (t__pBlockW * t__pBlockH);
        int t_slack = 0;
        for (int t_puzzleId = t_startId; t_puzzleId < t_startId + (t__pBlockW * t__pBlockH); t_puzzleId = t_puzzleId + 1) {
            bb_data2_PuzzleData t_puzzleData = g_puzzles.m_Get(t_puzzleId);
            t_slack = t_slack + ((t_puzzleData.f_width * t_puzzleData.f_height) - t_puzzleData.f_bestScore);
        }
        return t_slack;
    }

    /**
     * Zones beyond g_UNLOCK_THRESHOLD get 0, so unlocking past them needs zero slack.
     */
    public static int g_getUnlockThreshold(int t_zoneIndex) {
        if (t_zoneIndex >= bb_std_lang.arrayLength(g_UNLOCK_THRESHOLD)) {
            return 0;
        }
        return g_UNLOCK_THRESHOLD[t_zoneIndex];
    }

    public static int g_getSkuIndex(String t_itemId) {
        for (int t_i = 0; t_i < bb_std_lang.arrayLength(g_sku); t_i = t_i + 1) {
            if (g_sku[t_i].compareTo(t_itemId) == 0) {
                return t_i;
            }
        }
        return -1;
    }

    public static int g_getSkuHints(String t_itemId) {
        int t_index = g_getSkuIndex(t_itemId);
        if (t_index >= 0) {
            return g_skuHints[t_index];
        }
        return 0;
    }

    /**
     * A player with no stored count starts with 3 hints.
     */
    public static int g_getHintCount() {
        return g_data.m_GetItem3("h", 3);
    }

    public static void g_addHints(int t_count) {
        g_data.m_AddPrim2("h", g_getHintCount() + t_count);
    }

    public static void g_saveData() {
        String t_dataString = g_data.m_ToJSONString();
        t_dataString = bb_encoders_Base64.g_encode(bb_encoders_XORCipher.g_encode2(bb_std_lang.toChars(t_dataString)));
        bb_director.bb_director_sharedPreferences.m_AddPrim4("data", t_dataString);
        bb_director.bb_director_sharedPreferences.m_commit();
    }

    /**
     * Ids outside 0..5 are ignored, leaving the field and stored value unchanged.
     */
    public static void g_setLanguage(int t_langId) {
        if (t_langId < 0 || t_langId > 5) {
            return;
        }
        g_language = t_langId;
        g_data.m_AddPrim2("l", t_langId);
    }

    public static boolean g_hasRated() {
        return g_data.m_GetItem5("r", false);
    }

    /**
     * Updates the loaded puzzle and g_data together and saves, keeping the list and storage in
     * step.
     */
    public static void g_saveShuffleData(int t_id, int t_shuffleCount, int t_shuffleSeed, int t_moveCount) {
        bb_data2_PuzzleData t_puzzleData = g_puzzles.m_Get(t_id);
        t_puzzleData.f_shuffleCount = t_shuffleCount;
        t_puzzleData.f_shuffleSeed = t_shuffleSeed;
        t_puzzleData.f_moveCount = t_moveCount;
        g_data.m_AddPrim2("sc_" + String.valueOf(t_id), t_shuffleCount);
        g_data.m_AddPrim2("ss_" + String.valueOf(t_id), t_shuffleSeed);
        g_data.m_AddPrim2("m_" + String.valueOf(t_id), t_moveCount);
        g_saveData();
    }

    public static void g_setRated(boolean t_on) {
        g_data.m_AddPrim("r", t_on);
    }

    public static void g_unlockZonesUpTo(int t_zoneIndex) {
        g_data.m_AddPrim2("z", t_zoneIndex);
    }

    /**
     * Only a higher score is kept, so an unscored puzzle (-1) accepts any score of 0 or more. The
     * next zone is then unlocked when not already and this zone's slack is within its threshold:
     * slack 3 against threshold 5 in zone 1 sets "z" to 2.
     */
    public static void g_savePuzzleScore(int t_id, int t_score) {
        bb_data2_PuzzleData t_puzzleData = g_puzzles.m_Get(t_id);
        if (t_score <= t_puzzleData.f_bestScore) {
            return;
        }
        t_puzzleData.f_bestScore = t_score;
        g_data.m_AddPrim2("p_" + String.valueOf(t_id), t_score);
        int t_lastUnlocked = g_getLastUnlockedZone();
        int t_zoneId = g_getZoneIndex(t_id);
        if (t_zoneId + 1 > t_lastUnlocked && g_getZoneSlack(t_zoneId) <= g_getUnlockThreshold(t_zoneId)) {
            g_unlockZonesUpTo(t_zoneId + 1);
        }
        g_saveData();
    }
}
