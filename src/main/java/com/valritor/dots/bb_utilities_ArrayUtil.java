/*
 * Makes a rows by cols grid of board cells in which every entry is null.
 */
package com.valritor.dots;

class bb_utilities_ArrayUtil{
	public static bb_scene_board_Cell[][] g_createArray(int t_rows,int t_cols){
		return new bb_scene_board_Cell[t_rows][t_cols];
	}
	
}
