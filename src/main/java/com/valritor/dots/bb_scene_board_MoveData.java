/*
 * Holds one board move as an orientation, position and shift; g_new sets all three, while g_new2
 * keeps the zero defaults.
 */
package com.valritor.dots;

class bb_scene_board_MoveData {
    int f_orientation = 0;
    int f_position = 0;
    int f_shift = 0;

    public bb_scene_board_MoveData g_new(int t_orientation, int t_position, int t_shift) {
        this.f_orientation = t_orientation;
        this.f_position = t_position;
        this.f_shift = t_shift;
        return this;
    }

    public bb_scene_board_MoveData g_new2() {
        return this;
    }
}
