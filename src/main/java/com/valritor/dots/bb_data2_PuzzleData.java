/*
 * Plain record of one puzzle's id, pattern text, size, best score and saved shuffle state; g_new
 * returns the object itself so construction can be chained.
 */
package com.valritor.dots;

class bb_data2_PuzzleData {
    int f_id;
    String f_pattern;
    int f_width;
    int f_height;
    int f_bestScore;
    int f_shuffleCount;
    int f_shuffleSeed;
    int f_moveCount;

    public bb_data2_PuzzleData g_new() {
        return this;
    }

    public bb_data2_PuzzleData() {
        this.f_id = 0;
        this.f_pattern = "";
        this.f_width = 0;
        this.f_height = 0;
        this.f_bestScore = 0;
        this.f_shuffleCount = 0;
        this.f_shuffleSeed = 0;
        this.f_moveCount = 0;
    }
}
