/*
 * Builds boards from text patterns, one digit per colour and one row per line, and calls the
 * board's rules directly; the last test plays a puzzle through the game instead. colours() reads
 * the grid back row by row as digits, a dot for an empty cell and a slash after each row.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Test;

// The board's rules: shuffle, moves at the border, shuffle history and hint arrow, matches, the end
public class BoardTest extends GameTestBase{

	bb_scene_board_Board board(String pattern){
		bb_scene_board_Board b=new bb_scene_board_Board().g_new();
		b.m_initFromPattern(pattern,300.0f);
		return b;
	}

	String colours(bb_scene_board_Board b){
		StringBuilder s=new StringBuilder();
		for(bb_scene_board_Cell[] row : b.f_cells){
			for(bb_scene_board_Cell c : row) s.append(c==null ? "." : String.valueOf(c.f_colorId+1));
			s.append('/');
		}
		return s.toString();
	}

	@Test
	public void theSameSeedGivesTheSameShuffleAndItsHistory(){
		startGame();
		bb_scene_board_Board a=board("123\n456\n123");
		bb_scene_board_Board b=board("123\n456\n123");
		a.m_shuffle(5,42);
		b.m_shuffle(5,42);
		assertEquals(colours(a),colours(b));
		assertNotEquals(colours(board("123\n456\n123")),colours(a));
		assertEquals(5,a.f_shuffleHistory.m_Size());
	}

	@Test
	public void aLineMovesIntoTheEmptyBorderOnlyAndAsAWhole(){
		startGame();
		bb_scene_board_Board b=board("12\n34");
		b.m_moveRow(1,b.f_cellWidth*0.9f,0.0f,false);
		assertEquals(1,b.f_shift);
		// The 2 by 2 pattern sits inside a 4 by 4 grid with an empty border, and 0.9 of a cell
		// counts as a shift of 1, so 1 and 2 slide right into the border column.
		assertEquals("..../..12/.34./..../",colours(b));
		b.m_moveRow(1,b.f_cellWidth*3.0f,0.0f,false);
		assertEquals("..../..12/.34./..../",colours(b));
		b.m_moveCol(1,-b.f_cellHeight*3.0f,0.0f,false);
		// A drag longer than the free room is cut down to it: row 1 has no room left on the right
		// and stays put, while the lone 3 in column 1 has two cells above it, so a drag of -3
		// cells brings it to the top row.
		assertEquals(".3../..12/..4./..../",colours(b));
	}

	@Test
	public void theShuffleHistoryCombinesMovesOfALineAndTheHintArrowTakesBackTheLast(){
		startGame();
		bb_scene_board_Board b=board("12\n34");
		b.f_shuffleHistory.m_Add7(new bb_scene_board_MoveData().g_new(1,1,1));
		b.m_updateShuffleHistory(1,1,1);
		// A second move of the same line in the same direction merges into the last entry, giving
		// a shift of 2.
		assertEquals(2,b.f_shuffleHistory.m_GetLast().f_shift);
		b.m_updateShuffleHistory(-1,2,-1);
		assertEquals(2,b.f_shuffleHistory.m_Size());
		b.m_placeHintArrow(true);
		assertEquals(90.0f,b.f_hintArrow.m_angle(),0.01f);
		assertEquals(b.m_getY(b.f_rowCount-1),b.f_hintArrow.m_y(),0.01f);
		assertFalse(b.f_places[b.f_rowCount-1][2].m_visible());
		// The opposite shift on column 2 cancels that entry, so the arrow returns to the row move,
		// at angle 0 and the x of column 0.
		b.m_updateShuffleHistory(-1,2,1);
		b.m_placeHintArrow(true);
		assertEquals(0.0f,b.f_hintArrow.m_angle(),0.01f);
		assertEquals(b.m_getX(0),b.f_hintArrow.m_x(),0.01f);
		assertEquals(1,b.f_shuffleHistory.m_Size());
	}

	@Test
	public void matchesAreCountedAgainstTheTargetAndAllOfThemAreAFullMatch(){
		startGame();
		bb_scene_board_Board target=board("12\n34");
		bb_scene_board_Board b=board("12\n34");
		b.m_highlightMatches(target);
		assertTrue(b.m_isFullMatch());
		b.m_moveRow(1,b.f_cellWidth,0.0f,false);
		b.m_highlightMatches(target);
		assertEquals(2,b.f_matchCount);
		assertFalse(b.m_isFullMatch());
		// A mismatched dot shows its hole and a matched one does not: cell 1,2 holds the 1 where
		// the target has 2, while cell 2,1 keeps its 3.
		assertTrue(b.f_cells[1][2].f_hole.m_visible());
		assertFalse(b.f_cells[2][1].f_hole!=null && b.f_cells[2][1].f_hole.m_visible());
	}

	@Test
	public void theLastMoveEndsThePuzzleWithItsScore(){
		openPuzzle(3);
		bb_scene_board_Board b=boardScene().f_bottomBoard;
		boardScene().m_setMoveCount(1);
		// With one move left, row 1 is swiped toward whichever side has room, so the puzzle ends
		// unsolved.
		swipe(1,1,b.f_cells[1][b.f_colCount-1]==null ? 1 : -1);
		assertTrue(boardScene().f_isDone);
		assertTrue(boardScene().f_endPuzzleDialog.f_shown);
		assertEquals(b.f_matchCount,bb_data2_Data.g_getPuzzleScore(3));
		assertTrue(b.f_matchCount<b.f_dotCount);
	}
}
