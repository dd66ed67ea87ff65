package com.valritor.dots;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Runs the game headless as the window does (MonkeyGame.start, then frames) and touches it through
// the input stand-in; the saved state goes to a file of the test's own
abstract class GameTestBase{
	@Rule public TemporaryFolder folder=new TemporaryFolder();
	Path state;
	ByteArrayOutputStream printed=new ByteArrayOutputStream();
	PrintStream stdout=System.out;

	@Before
	public void useOwnState(){
		state=folder.getRoot().toPath().resolve("state.json");
		// Each test keeps its state in its own temporary file, named through the dots.state
		// property.
		System.setProperty("dots.state",state.toString());
		// Purchases answer unpaid unless a test says otherwise.
		BillingManager.answerPaidForTests(false);
		// Output is caught so tests can look for log lines; restoreOutput puts System.out back.
		System.setOut(new PrintStream(printed,true));
	}

	@After
	public void restoreOutput(){
		System.setOut(stdout);
	}

	// A start up to the first scene after the splash; the ad data from the given address
	void startGame(String adDataUrl){
		MonkeyGame.start();
		// This is set after start but before the first frame, so the first request already uses
		// it. The default address is expected to fail.
		bb_admanager_AdManager.g_dataURL=adDataUrl;
		frame();
		// 2100 ms takes the game past the splash, which still shows at 1900.
		elapse(2100);
	}

	void startGame(){
		startGame("http://localhost:1/");
	}

	gxtkInput input(){
		return gxtkApp.app.input;
	}

	void frame(){
		MonkeyGame.step();
	}

	void elapse(int ms){
		// Moving the start time back makes the game see ms more time without waiting.
		gxtkApp.app.startMillis-=ms;
		frame();
	}

	void tap(float x,float y){
		// The position is set before the press so that the press lands there.
		input().OnTouchMove(x,y);
		input().OnKeyDown(gxtkInput.KEY_TOUCH0);
		frame();
		input().OnKeyUp(gxtkInput.KEY_TOUCH0);
		frame();
	}

	void tap(bb_node2d_Node2d node){
		bb_geometry_Point p=node.m_toScene(node.m_width()*0.5f,node.m_height()*0.5f);
		tap(p.f_x,p.f_y);
	}

	void drag(float x,float y,float dx,float dy){
		input().OnTouchMove(x,y);
		input().OnKeyDown(gxtkInput.KEY_TOUCH0);
		frame();
		// Five steps of 20 ms each, so a drag lasts 100 ms of game time.
		for(int i=1;i<=5;i++){
			input().OnTouchMove(x+dx*i/5,y+dy*i/5);
			elapse(20);
		}
		input().OnKeyUp(gxtkInput.KEY_TOUCH0);
		frame();
	}

	void key(int code){
		input().OnKeyDown(code);
		frame();
		input().OnKeyUp(code);
		frame();
	}

	bb_scene_Scene scene(){
		return bb_director.bb_director_activeScene;
	}

	bb_scene_board_BoardScene boardScene(){
		return (bb_scene_board_BoardScene)scene();
	}

	// Saves perfect scores for the puzzles before the given one and a known shuffle for it, starts
	// again and taps it in the list
	void openPuzzle(int id,String adDataUrl){
		startGame();
		// Perfect scores open the earlier puzzles; the second start reads them back.
		for(int i=0;i<id;i++){
			bb_data2_PuzzleData p=bb_data2_Data.g_puzzles.m_Get(i);
			bb_data2_Data.g_savePuzzleScore(i,p.f_width*p.f_height);
		}
		bb_data2_Data.g_saveShuffleData(id,3,1234,5);
		startGame(adDataUrl);
		bb_scene_levels_LevelScene list=(bb_scene_levels_LevelScene)scene();
		// Fifteen puzzles per zone, so id 16 is tile 1 of zone 1.
		tap(((bb_scene_levels_Zone)list.f_levelList.f_tiles.m_Get(id/15)).f_tiles.m_Get(id%15));
		elapse(1100);
	}

	void openPuzzle(int id){
		openPuzzle(id,"http://localhost:1/");
	}

	// Swipes a row (orientation 1) or column (-1) of the lower board by some cells
	void swipe(int orientation,int position,int shift){
		bb_scene_board_Board b=boardScene().f_bottomBoard;
		for(int i=0;i<(orientation==1 ? b.f_colCount : b.f_rowCount);i++){
			int row=orientation==1 ? position : i;
			int col=orientation==1 ? i : position;
			// A drag has to start on a dot; one started on an empty place moves nothing.
			if(b.f_cells[row][col]!=null){
				bb_geometry_Point p=b.m_toScene(b.m_getX(col),b.m_getY(row));
				float d=shift*(orientation==1 ? b.f_cellWidth : b.f_cellHeight);
				drag(p.f_x,p.f_y,orientation==1 ? d : 0.0f,orientation==1 ? 0.0f : d);
				return;
			}
		}
	}

	// Takes back the shuffle, move by move, through swipes
	void solve(){
		bb_collections_ArrayList9 history=boardScene().f_bottomBoard.f_shuffleHistory;
		// At most 20 swipes, each undoing the last shuffle entry, which the board then drops.
		for(int i=0;i<20 && history.m_Size()>0 && !boardScene().f_isDone;i++){
			bb_scene_board_MoveData m=history.m_GetLast();
			swipe(m.f_orientation,m.f_position,-m.f_shift);
		}
		elapse(1100);
	}

	String text(bb_label_Label label){
		return String.join(" ",label.f_lines);
	}

	String printed(){
		return printed.toString();
	}
}
