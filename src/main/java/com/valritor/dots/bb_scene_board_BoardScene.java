/*
 * Runs one puzzle screen: a reference board on top and a shuffled copy below that the player
 * rearranges within a move budget, under a header with undo, hint and exit buttons. g_new builds
 * the boards, the header and every dialog hidden, and m_initWithPuzzle must run next to fill the
 * boards and set the move count. m_changeMoveCount lowers the budget and ends the puzzle at zero
 * through m_endPuzzle, after which m_startNextPuzzle or m_replay reinitialises the boards.
 * m_receiveInput hands each touch to the first shown dialog in a fixed order before the header and
 * board see it, and the purchase callbacks refresh the header's hint count.
 */
package com.valritor.dots;

class bb_scene_board_BoardScene extends bb_scene_Scene {
    int f_puzzleId = 0;
    bb_dialogs_PurchaseDialog f_purchaseDialog = null;
    bb_dialogs_ConfirmationDialog f_confirmationDialog = null;
    bb_header_Header f_header = null;
    bb_dialogs_MessageDialog f_messageDialog = null;
    bb_scene_board_Board f_topBoard = null;
    bb_scene_board_Board f_bottomBoard = null;
    /**
     * Side length shared by both boards; set once in g_new, passed to the top board's pattern
     * setup and used to space the boards vertically.
     */
    float f_boardSize = 0.0f;
    bb_dialogs_EndPuzzleDialog f_endPuzzleDialog = null;
    bb_dialogs_RateDialog f_rateDialog = null;
    bb_dialogs_CPDialog f_cpDialog = null;
    /**
     * Moves left in the current puzzle, kept in step with the header text by m_setMoveCount.
     */
    int f_moveCount = 0;
    bb_dialogs_TutorialDialog f_tutorialDialog = null;
    /**
     * Set when the puzzle ends so m_endPuzzle scores only once and the board stops receiving
     * input.
     */
    boolean f_isDone = false;

    /**
     * Hides the store dialog and shows a confirmation whose second paragraph is the quantity plus
     * localized text, e.g. quantity 5 gives "5 " followed by g_hintsAdded; the header badge is
     * then reread from bb_data2_Data.
     */
    public void m_onPurchaseSuccess(String t_itemId, int t_quantity, String t_userData) {
        f_purchaseDialog.m_show(false);
        String t_qtyMsg = "" + t_quantity + " " + bb_textmanager_TextManager.g_hintsAdded[bb_data2_Data.g_language];
        f_confirmationDialog.f_msgText.m_setText(bb_textmanager_TextManager.g_iapMsg[bb_data2_Data.g_language][0] + "\n\n" + t_qtyMsg);
        f_confirmationDialog.m_show(true);
        f_header.f_hintButton.m_setCount(bb_data2_Data.g_getHintCount());
    }

    /**
     * The store dialog is closed whether or not the failure text is shown.
     */
    public void m_onPurchaseFailure(String t_title, String t_text, boolean t_showMessage) {
        if (t_showMessage) {
            f_messageDialog.f_msgText.m_setText(t_text);
            f_messageDialog.m_show(true);
        }
        f_purchaseDialog.m_show(false);
    }

    /**
     * Builds the scene at screen size; dialogs are made full-size, anchored at their top-left and
     * hidden, and the boards stay empty until m_initWithPuzzle.
     */
    public bb_scene_board_BoardScene g_new() {
        super.g_new();
        bb_sprite_Sprite t_bg = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bg_tile_white.png", 1));
        t_bg.m_setSize(m_width(), m_height(), true, true);
        t_bg.m_setAnchorPoint(0.0f, 0.0f);
        m_addChild(t_bg);
        this.f_topBoard = new bb_scene_board_Board().g_new();
        this.f_bottomBoard = new bb_scene_board_Board().g_new();
        this.f_header = new bb_header_Header().g_new(m_width(), m_height() * 0.065f, bb_imagemanager_ImageManager.g_COLOR_DOTS_YELLOW, bb_imagemanager_ImageManager.g_COLOR_WHITE);
        this.f_header.m_setAnchorPoint(0.0f, 0.0f);
        // The sound button is hidden on this screen, and the hint badge starts from the stored
        // count.
        this.f_header.f_soundButton.m_visible2(false);
        this.f_header.f_hintButton.m_setCount(bb_data2_Data.g_getHintCount());
        // Boards take 53% of the height below the header, capped by the width: a 600 by 1000
        // screen has a 65 header, so min(935 * 0.53, 600) = 495.55.
        this.f_boardSize = bb_math.bb_math_Min2((m_height() - this.f_header.m_height()) * 0.53f, m_width());
        // Boards go in before the header, and the dialogs later with an explicit second argument:
        // 1 for the end dialog, 2 for purchase and CP, 3 for the others.
        m_addChild(this.f_topBoard);
        m_addChild(this.f_bottomBoard);
        m_addChild(this.f_header);
        this.f_endPuzzleDialog = new bb_dialogs_EndPuzzleDialog().g_new(m_width(), m_height());
        this.f_endPuzzleDialog.m_show(false);
        this.f_endPuzzleDialog.m_setAnchorPoint(0.0f, 0.0f);
        m_addChild2(this.f_endPuzzleDialog, 1);
        this.f_messageDialog = new bb_dialogs_MessageDialog().g_new(m_width(), m_height());
        this.f_messageDialog.m_show(false);
        this.f_messageDialog.m_setAnchorPoint(0.0f, 0.0f);
        m_addChild2(this.f_messageDialog, 3);
        this.f_purchaseDialog = new bb_dialogs_PurchaseDialog().g_new(m_width(), m_height());
        this.f_purchaseDialog.m_show(false);
        this.f_purchaseDialog.m_setAnchorPoint(0.0f, 0.0f);
        m_addChild2(this.f_purchaseDialog, 2);
        this.f_confirmationDialog = new bb_dialogs_ConfirmationDialog().g_new(m_width(), m_height());
        this.f_confirmationDialog.m_show(false);
        this.f_confirmationDialog.m_setAnchorPoint(0.0f, 0.0f);
        m_addChild2(this.f_confirmationDialog, 3);
        // The rate dialog exists only when a market URI and package id are set at index 1 and the
        // user has not rated; otherwise f_rateDialog stays null, which m_receiveInput checks.
        if (bb_.bb__marketUriBase[1].length() > 0 && bb_.bb__packageId[1].length() > 0 && !bb_data2_Data.g_hasRated()) {
            this.f_rateDialog = new bb_dialogs_RateDialog().g_new(m_width(), m_height());
            this.f_rateDialog.m_show(false);
            this.f_rateDialog.m_setAnchorPoint(0.0f, 0.0f);
            m_addChild2(this.f_rateDialog, 3);
        }
        this.f_cpDialog = new bb_dialogs_CPDialog().g_new(m_width(), m_height());
        this.f_cpDialog.m_setAnchorPoint(0.0f, 0.0f);
        this.f_cpDialog.m_show(false);
        m_addChild2(this.f_cpDialog, 2);
        return this;
    }

    /**
     * Shows the budget with a fitting label: count 1 uses g_move, and under language index 2
     * counts 2 to 4 use g_movesRU2, so 3 there shows g_movesRU2 while 5 shows g_moves.
     */
    public void m_setMoveCount(int t_count) {
        this.f_moveCount = t_count;
        this.f_header.f_centerLabel.m_setText("" + t_count);
        String t_movesText = bb_textmanager_TextManager.g_moves[bb_data2_Data.g_language];
        if (t_count == 1) {
            t_movesText = bb_textmanager_TextManager.g_move[bb_data2_Data.g_language];
        }
        if (bb_data2_Data.g_language == 2 && t_count > 1 && t_count < 5) {
            t_movesText = bb_textmanager_TextManager.g_movesRU2;
        }
        this.f_header.f_centerSubLabel.m_setText(t_movesText);
    }

    /**
     * Resets both boards for the given puzzle: the top shows the pattern, the bottom is a shuffled
     * copy, and the move budget and shuffle values are derived and saved.
     */
    public void m_initWithPuzzle(int t_puzzleId) {
        this.f_puzzleId = t_puzzleId;
        bb_data2_PuzzleData t_puzzleData = bb_data2_Data.g_puzzles.m_Get(t_puzzleId);
        this.f_topBoard.m_initFromPattern(t_puzzleData.f_pattern, this.f_boardSize);
        this.f_topBoard.m_showEmpty(false);
        this.f_bottomBoard.m_initAsCopy(this.f_topBoard);
        // Base shuffle count is 3 plus a random part bounded by min(3, id / 15) with integer
        // division, so the bound is 0 for puzzles 0 to 14, 2 for 30 to 44 and 3 from 45 on.
        int t_shuffleCount = (int) bb_random.bb_random_Rnd3(bb_math.bb_math_Min(3, t_puzzleId / 15)) + 3;
        // Players holding more than 3 hints get one extra shuffle outside the first zone; a
        // positive per-puzzle shuffle count replaces all of this.
        if (bb_data2_Data.g_getHintCount() > 3 && bb_data2_Data.g_getZoneIndex(t_puzzleId) > 0) {
            t_shuffleCount++;
        }
        if (t_puzzleData.f_shuffleCount > 0) {
            t_shuffleCount = t_puzzleData.f_shuffleCount;
        }
        // A stored seed of -1 means the current global random seed is used.
        int t_shuffleSeed = bb_random.bb_random_Seed;
        if (t_puzzleData.f_shuffleSeed != -1) {
            t_shuffleSeed = t_puzzleData.f_shuffleSeed;
        }
        // Reshuffles while the bottom board fully matches the top, so play does not start already
        // solved.
        do {
            this.f_bottomBoard.m_shuffle(t_shuffleCount, t_shuffleSeed);
            this.f_bottomBoard.m_highlightMatches(this.f_topBoard);
        } while (this.f_bottomBoard.m_isFullMatch());
        // Budget is shuffles times max(1, (30 - id) * 3 / 30): puzzle 0 gives factor 3, puzzle 10
        // with 4 shuffles gives 4 * 2 = 8 moves, and from puzzle 20 on the factor is 1; the cast
        // truncates and a positive stored move count wins.
        int t_moveCount = (int) (t_shuffleCount * bb_math.bb_math_Max2(1.0f, ((30 - t_puzzleId) * 3.0f) / 30.0f));
        if (t_puzzleData.f_moveCount > 0) {
            t_moveCount = t_puzzleData.f_moveCount;
        }
        m_setMoveCount(t_moveCount);
        // Saves the shuffle count, seed and budget actually used, including the global seed when
        // none was stored.
        bb_data2_Data.g_saveShuffleData(t_puzzleId, t_shuffleCount, t_shuffleSeed, t_moveCount);
        this.f_bottomBoard.m_showEmpty(true);
        // Puzzles 0 and 1 run in tutorial mode: the hint arrow is placed for free and the hint
        // button is hidden and not animated.
        this.f_bottomBoard.f_tutorialMode = t_puzzleId < 2;
        this.f_bottomBoard.m_placeHintArrow(this.f_bottomBoard.f_tutorialMode);
        this.f_header.f_hintButton.m_visible2(!this.f_bottomBoard.f_tutorialMode);
        this.f_header.f_hintButton.m_animate(!this.f_bottomBoard.f_tutorialMode);
        // The top board sits 0.43 board sizes below the header, and the bottom board 0.4 board
        // sizes below the top board's bottom edge.
        this.f_topBoard.m_setPosition(m_width() * 0.5f, this.f_header.m_height() + (0.43f * this.f_boardSize));
        this.f_bottomBoard.m_setPosition(m_width() * 0.5f, this.f_topBoard.m_bottom() + (0.4f * this.f_boardSize));
        // Puzzles 0 to 2 show a tutorial dialog, created once and reused, with text and icon
        // picked by the puzzle id.
        if (t_puzzleId < 3) {
            if (this.f_tutorialDialog == null) {
                this.f_tutorialDialog = new bb_dialogs_TutorialDialog().g_new(m_width(), m_height());
                this.f_tutorialDialog.m_setAnchorPoint(0.0f, 0.0f);
                m_addChild2(this.f_tutorialDialog, 3);
            }
            this.f_tutorialDialog.f_msgText.m_setText(bb_textmanager_TextManager.g_tutorialText[t_puzzleId][bb_data2_Data.g_language]);
            switch (t_puzzleId) {
                case 0:
                    this.f_tutorialDialog.m_setIcon(new bb_scene_board_HintArrow().g_new(this.f_header.m_height()));
                    break;
                case 1:
                    this.f_tutorialDialog.m_setIcon(new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("undo.png", 1)));
                    break;
                case 2:
                    this.f_tutorialDialog.m_setIcon(new bb_label_Label().g_new("?", bb_.bb__boldFont, 1.0f, 1, false, false, 0.0f, 0.0f));
                    break;
            }
            this.f_tutorialDialog.m_show(true);
            return;
        }
        // Reached only from puzzle 3 on, since the tutorial branch returns first; clearing the
        // flag lets m_endPuzzle and board input run for the new puzzle.
        this.f_isDone = false;
    }

    public void m_exitScene() {
        bb_director.bb_director_replaceScene(new bb_scene_levels_LevelScene().g_new(), true, true);
    }

    /**
     * Returns false and shows nothing when the ad manager has no next ad; otherwise fills the
     * dialog title and text, adding a bonus line with the coin count when it is positive.
     */
    public boolean m_showCPDialog() {
        boolean ret = true;
        boolean t_hasAd = bb_.bb__adManager.m_chooseNextAd();
        if (!t_hasAd) {
            ret = false;
        } else {
            String t_text = bb_.bb__adManager.m_adText();
            if (bb_.bb__adManager.m_adCoins() > 0) {
                t_text = t_text + "\n" + bb_textmanager_TextManager.g_bonus[bb_data2_Data.g_language] + ": " + String.valueOf(bb_.bb__adManager.m_adCoins()) + " " + bb_textmanager_TextManager.g_hints[bb_data2_Data.g_language];
            }
            this.f_cpDialog.f_header.m_setText(bb_.bb__adManager.m_adTitle());
            this.f_cpDialog.f_msgLabel.m_setText(t_text);
            this.f_cpDialog.m_show(true);
        }
        return ret;
    }

    /**
     * Crossing into a new zone may show the rate dialog and stop here; otherwise the CP dialog and
     * an interstitial may be shown before the next unsolved puzzle loads or the level list
     * returns.
     */
    public void m_startNextPuzzle() {
        int t_zoneId = bb_data2_Data.g_getZoneIndex(this.f_puzzleId);
        int t_nextId = this.f_puzzleId + 1;
        int t_nextZone = bb_data2_Data.g_getZoneIndex(t_nextId);
        // Checks the same configured-store and not-rated conditions under which g_new created
        // f_rateDialog; a declined rating skips the prompt.
        if (t_zoneId != t_nextZone && bb_.bb__marketUriBase[1].length() > 0 && bb_.bb__packageId[1].length() > 0 && !bb_data2_Data.g_hasRated() && !this.f_rateDialog.f_ratingDeclined) {
            this.f_rateDialog.m_show(true);
            return;
        }
        // Every 16th puzzle id after 0 (16, 32, ...) shows the CP dialog, its result ignored, and
        // the flow carries on below.
        if (this.f_puzzleId != 0 && this.f_puzzleId % 16 == 0) {
            m_showCPDialog();
        }
        // Ads for non-paying users: the countdown drops by one per call, and at zero or below an
        // ad is shown and the countdown reset, so frequency 3 from a countdown of 3 gives one ad
        // every fourth call. If no ad is ready one is only requested, leaving the countdown at
        // zero so the next call tries again.
        if (bb_.bb__networkAdFrequency > 0 && !bb_.bb__isPayingUser) {
            if (bb_.bb__networkAdCountDown <= 0) {
                if (GoogleAdsNut.isInterstitialReady()) {
                    GoogleAdsNut.showInterstitial();
                    bb_.bb__networkAdCountDown = bb_.bb__networkAdFrequency;
                } else {
                    GoogleAdsNut.loadInterstitial();
                }
            } else {
                bb_.bb__networkAdCountDown--;
            }
        }
        // Scans forward for the first puzzle whose best score is below its dot count (width times
        // height), leaving for the level list when that puzzle's zone is still locked or none
        // remains.
        while (t_nextId < bb_data2_Data.g_puzzles.m_Size()) {
            t_nextZone = bb_data2_Data.g_getZoneIndex(t_nextId);
            if (t_nextZone > bb_data2_Data.g_getLastUnlockedZone()) {
                m_exitScene();
                return;
            }
            bb_data2_PuzzleData t_puzzleData = bb_data2_Data.g_puzzles.m_Get(t_nextId);
            if (t_puzzleData.f_bestScore < t_puzzleData.f_width * t_puzzleData.f_height) {
                m_initWithPuzzle(t_nextId);
                this.f_endPuzzleDialog.m_show(false);
                return;
            }
            t_nextId++;
        }
        m_exitScene();
    }

    /**
     * Returns true once a purchase for the SKU at this index is requested, or false after showing
     * the in-app-disabled message when billing is unsupported.
     */
    public boolean m_initPurchaseRequest(int t_index) {
        boolean result = true;
        if (bb_.bb__billingManager.isInAppBillingSupported()) {
            String t_sku = bb_data2_Data.g_getSku(t_index);
            bb_.bb__billingManager.requestPurchase(t_sku);
        } else {
            this.f_messageDialog.f_msgText.m_setText(bb_textmanager_TextManager.g_inAppDisabled[bb_data2_Data.g_language]);
            this.f_messageDialog.m_show(true);
            result = false;
        }
        return result;
    }

    /**
     * Rebuilds the current puzzle through m_initWithPuzzle, then hides the end dialog.
     */
    public void m_replay() {
        m_initWithPuzzle(this.f_puzzleId);
        this.f_endPuzzleDialog.m_show(false);
    }

    /**
     * Guarded by f_isDone so it runs once per puzzle: reveals the bottom board, highlights its
     * matches against the top before reading f_matchCount for the score dialog, and saves that
     * count as the puzzle's score.
     */
    public void m_endPuzzle() {
        if (!this.f_isDone) {
            this.f_isDone = true;
            this.f_bottomBoard.m_showEmpty(false);
            this.f_bottomBoard.m_highlightMatches(this.f_topBoard);
            this.f_endPuzzleDialog.m_setScore(this.f_bottomBoard.f_matchCount, this.f_bottomBoard.f_dotCount);
            this.f_endPuzzleDialog.m_show(true);
            bb_data2_Data.g_savePuzzleScore(this.f_puzzleId, this.f_bottomBoard.f_matchCount);
            this.f_header.f_hintButton.m_animate(false);
        }
    }

    /**
     * Ends the puzzle when the budget reaches zero or less, e.g. 1 move left with delta -1 gives 0
     * and ends.
     */
    public void m_changeMoveCount(int t_delta) {
        m_setMoveCount(this.f_moveCount + t_delta);
        if (this.f_moveCount <= 0) {
            m_endPuzzle();
        }
    }

    /**
     * Spends one stored hint, saving at once, to show the hint arrow; with no hints left it opens
     * the purchase dialog instead.
     */
    public void m_showHint() {
        if (bb_data2_Data.g_getHintCount() > 0) {
            this.f_bottomBoard.m_placeHintArrow(true);
            bb_data2_Data.g_addHints(-1);
            bb_data2_Data.g_saveData();
            this.f_header.f_hintButton.m_setCount(bb_data2_Data.g_getHintCount());
            return;
        }
        this.f_purchaseDialog.m_show(true);
    }

    /**
     * Returns false only when nothing took the input. Escape or JoyHit(6, 0) closes the message
     * dialog, else the purchase dialog, else leaves the scene.
     */
    public boolean m_receiveInput() {
        boolean ret = true;
        // key 27 is Escape
        if (bb_input.bb_input_KeyHit(27) != 0 || bb_input.bb_input_JoyHit(6, 0) != 0) {
            if (this.f_messageDialog.f_shown) {
                this.f_messageDialog.m_show(false);
            } else if (this.f_purchaseDialog != null && this.f_purchaseDialog.f_shown) {
                this.f_purchaseDialog.m_show(false);
            } else {
                m_exitScene();
            }
        } else if (bb_input.bb_input_TouchHit(0) != 0) {
            // A touch goes to the first shown of the message, tutorial, rate, CP, confirmation,
            // purchase and end dialogs; only when none is shown do the header buttons and board
            // see it.
            if (this.f_messageDialog.f_shown) {
                if (this.f_messageDialog.m_receiveInput()) {
                    this.f_messageDialog.m_show(false);
                }
            } else if (this.f_tutorialDialog == null || !this.f_tutorialDialog.f_shown) {
                if (this.f_rateDialog == null || !this.f_rateDialog.f_shown) {
                    if (this.f_cpDialog == null || !this.f_cpDialog.f_shown) {
                        if (this.f_confirmationDialog.f_shown) {
                            if (this.f_confirmationDialog.m_receiveInput()) {
                                this.f_confirmationDialog.m_show(false);
                            }
                        } else if (this.f_purchaseDialog == null || !this.f_purchaseDialog.f_shown) {
                            if (this.f_endPuzzleDialog.f_shown) {
                                this.f_endPuzzleDialog.m_receiveInput();
                            } else {
                                // A tap on exit leaves the scene, and the undo and hint checks
                                // below still run for the same touch.
                                if (this.f_header.f_exitButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
                                    bb_director.bb_director_soundManager.m_playSound(0, -1);
                                    m_exitScene();
                                }
                                if (this.f_header.f_undoButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0))) {
                                    this.f_bottomBoard.m_undo();
                                } else if (this.f_header.f_hintButton.m_visible() && this.f_header.f_hintButton.m_containsPoint(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0)) && (this.f_bottomBoard.f_hintArrow == null || !this.f_bottomBoard.f_hintArrow.m_visible())) {
                                    bb_director.bb_director_soundManager.m_playSound(0, -1);
                                    m_showHint();
                                } else if (this.f_isDone || !this.f_bottomBoard.m_receiveInput()) {
                                    ret = false;
                                }
                            }
                        } else {
                            this.f_purchaseDialog.m_receiveInput();
                        }
                    } else {
                        this.f_cpDialog.m_receiveInput();
                    }
                } else if (this.f_rateDialog.m_receiveInput()) {
                    this.f_rateDialog.m_show(false);
                }
            } else {
                this.f_tutorialDialog.m_receiveInput();
            }
        } else if (this.f_isDone || !this.f_bottomBoard.m_receiveInput()) {
            ret = false;
        }
        return ret;
    }
}
