/*
 * Holds a sliding-dot puzzle grid whose outer ring of slots starts empty, so that a row or column
 * of dots can slide into it. m_receiveInput picks an axis once a drag passes a small threshold and
 * then drives m_moveRow or m_moveCol while the finger moves. On release, m_finalizeSwipe snaps the
 * line into place, records the move and compares the dots with the scene's top board. m_shuffle
 * applies seeded random one-slot slides and logs them in the shuffle history. Player moves and
 * m_undo fold their shifts into that history, and its last entry positions the hint arrow;
 * f_orientation and f_shift carry the drag state between these calls.
 */
package com.valritor.dots;

class bb_scene_board_Board extends bb_node2d_Node2d implements bb_scene_IUserInputReceiver{
	public bb_scene_board_Board() {
	}
	/**
	 * Holds the shuffle slides, with later player moves and undos merged into its tail by
	 * m_updateShuffleHistory.
	 */
	bb_collections_ArrayList9 f_shuffleHistory=null;
	/**
	 * Holds player moves in order; m_undo pops them and m_create clears them.
	 */
	bb_collections_ArrayList9 f_moveHistory=null;
	bb_scene_board_HintArrow f_hintArrow=null;
	int f_rowCount=0;
	int f_colCount=0;
	/**
	 * Counts the interior slots only: a 7x7 grid holds (7-2)*(7-2)=25 dots.
	 */
	int f_dotCount=0;
	/**
	 * Dots indexed [row][col], where a null slot is empty; dots change slots as they slide,
	 * including into the border ring.
	 */
	bb_scene_board_Cell[][] f_cells=new bb_scene_board_Cell[][]{};
	/**
	 * Placeholder cells, one per slot, that stay fixed while dots move over them.
	 */
	bb_scene_board_Cell[][] f_places=new bb_scene_board_Cell[][]{};
	float f_cellWidth=0.0f;
	float f_cellHeight=0.0f;
	boolean f_placesVisible=false;
	boolean f_tutorialMode=false;
	/**
	 * Is 1 while a row is being moved, -1 while a column is, and 0 when no axis is chosen.
	 */
	int f_orientation=0;
	/**
	 * Net number of move calls in the current gesture that changed any slot: +1 toward higher
	 * indices, -1 toward lower.
	 */
	int f_shift=0;
	int f_matchCount=0;
	/**
	 * Must run before m_create, because both history fields start null and m_create clears them.
	 */
	public bb_scene_board_Board g_new(){
		super.g_new();
		f_shuffleHistory=new bb_collections_ArrayList9().g_new();
		f_moveHistory=new bb_collections_ArrayList9().g_new();
		return this;
	}
	//Returns center X-pixel of given column	
	public float m_getX(int col){
		// With cellWidth 100, column 2 gives 250.
		return f_cellWidth*((float)col+0.5f);
	}
	//Return center Y-pixel of given row
	public float m_getY(int row){
		return f_cellHeight*((float)row+0.5f);
	}
	//Creates an empty (cell=null) board with specified rows, columns and size
	public void m_create(int rows,int cols,float size){
		f_moveHistory.m_Clear();
		f_shuffleHistory.m_Clear();
		if(f_hintArrow!=null){
			f_hintArrow.m_visible2(false);
		}
		// The layout is rebuilt only when the dimensions change; with the same dimensions the old
		// cells and places are reused and a different size is ignored.
		if(f_rowCount!=rows || f_colCount!=cols){
			f_dotCount=(rows-2)*(cols-2);
			if(f_cells.length!=0){
				for(int i=0;i<f_rowCount;i=i+1){
					for(int j=0;j<f_colCount;j=j+1){
						// Detaches the old children before the arrays are replaced.
						m_removeChild(f_cells[i][j]);
					}
				}
			}
			if(f_places.length!=0){
				for(int i2=0;i2<f_rowCount;i2=i2+1){
					for(int j2=0;j2<f_colCount;j2=j2+1){
						m_removeChild(f_places[i2][j2]);
					}
				}
			}
			// The longer side gets size, so cells come out square: 7 rows, 5 columns and size 700
			// give 500 by 700 with 100x100 cells.
			if(rows>cols){
				m_setSize((float)cols*size/(float)rows,size,true,true);
			}else{
				m_setSize(size,(float)rows*size/(float)cols,true,true);
			}
			f_colCount=cols;
			f_rowCount=rows;
			f_cellWidth=m_width()/(float)cols;
			f_cellHeight=m_height()/(float)rows;
			f_cells=bb_utilities_ArrayUtil.g_createArray(rows,cols);
			f_places=bb_utilities_ArrayUtil.g_createArray(rows,cols);
			for(int i3=0;i3<rows;i3=i3+1){
				for(int j3=0;j3<cols;j3=j3+1){
					f_places[i3][j3]=new bb_scene_board_Cell().g_new(f_cellWidth,f_cellHeight,-1);
					m_addChild2(f_places[i3][j3],-1);
					f_places[i3][j3].m_setPosition(m_getX(j3),m_getY(i3));
					// Brackets mark the four corners of the interior: (-1,-1) top-left, (1,-1)
					// top-right, (-1,1) bottom-left, (1,1) bottom-right; every other slot gets
					// (0,0).
					if(i3==1){
						if(j3==1){
							f_places[i3][j3].m_showBrackets(-1,-1);
						}else if(j3==cols-2){
							f_places[i3][j3].m_showBrackets(1,-1);
						}else{
							f_places[i3][j3].m_showBrackets(0,0);
						}
					}else if(i3==rows-2){
						if(j3==1){
							f_places[i3][j3].m_showBrackets(-1,1);
						}else if(j3==cols-2){
							f_places[i3][j3].m_showBrackets(1,1);
						}else{
							f_places[i3][j3].m_showBrackets(0,0);
						}
					}else{
						f_places[i3][j3].m_showBrackets(0,0);
					}
				}
			}
		}
	}
	//Creates a board with dots and the target configuration from a pattern string of numbers.
	//Eg:
	//	"33333	
	//	 53234
	//	 35231
	//	 32552
	//	 23231"
	public void m_initFromPattern(String pattern,float size){
		int row=0;
		int col=0;
		int r=0;
		int c=0;
		String[] patternRows=bb_std_lang.split(pattern,"\n");
		// Adds a one-slot border on every side, so 5 lines of 5 characters give a 7x7 grid.
		m_create(bb_std_lang.arrayLength(patternRows)+2,patternRows[0].length()+2,size);
		for(int i=0;i<f_rowCount;i=i+1){
			row=i;
			for(int j=0;j<f_colCount;j=j+1){
				col=j;
				// Forces the border empty, removing any dot a previous game left there.
				if(row==0 || col==0 || row==f_rowCount-1 || col==f_colCount-1){
					m_removeChild(f_cells[row][col]);
					f_cells[row][col]=null;
				}else{
					r=row-1;
					c=col-1;
					String s=bb_std_lang.slice(patternRows[r],c,c+1);
					// Reads one character per column and makes it zero-based, so '3' gives colorId
					// 2.
					int n=Integer.parseInt(s.trim())-1;
					// A dot can already exist here when m_create kept the grid, and it is then
					// recoloured instead.
					if(f_cells[row][col]==null){
						f_cells[row][col]=new bb_scene_board_Cell().g_new(f_cellWidth,f_cellHeight,n);
						m_addChild(f_cells[row][col]);
					}else{
						f_cells[row][col].m_setColor3(n);
					}
					f_cells[row][col].m_setPosition(m_getX(col),m_getY(row));
				}
			}
		}
	}
	//Vanishes/shows dot placements
	public void m_showEmpty(boolean show){
		for(int i=0;i<f_rowCount;i=i+1){
			for(int j=0;j<f_colCount;j=j+1){
				f_places[i][j].m_visible2(show);
			}
		}
		// Remembered so m_placeHintArrow can restore a place to this visibility.
		f_placesVisible=show;
	}
	//Duplicates an existing board.
	//Only/Must keeps dot colors, removes everything else.
	public void m_initAsCopy(bb_scene_board_Board orig){
		// The larger side of orig equals the size it was created with, so the copy gets the same
		// dimensions.
		m_create(orig.f_rowCount,orig.f_colCount,bb_math.bb_math_Max2(orig.m_width(),orig.m_height()));
		int n=0;
		int row=0;
		int col=0;
		bb_scene_board_Cell[][] other=orig.f_cells;
		for(int i=0;i<f_rowCount;i=i+1){
			row=i;
			for(int j=0;j<f_colCount;j=j+1){
				col=j;
				bb_scene_board_Cell cellOther=other[row][col];
				// Mirrors orig's empty slots, border included.
				if(cellOther==null){
					m_removeChild(f_cells[row][col]);
					f_cells[row][col]=null;
				}else{
					n=cellOther.f_colorId;
					if(f_cells[row][col]==null){
						f_cells[row][col]=new bb_scene_board_Cell().g_new(f_cellWidth,f_cellHeight,n);
						m_addChild(f_cells[row][col]);
					}else{
						f_cells[row][col].m_setColor3(n);
					}
					f_cells[row][col].m_setPosition(m_getX(col),m_getY(row));
				}
			}
		}
	}
	//Converts local x-coord (in pixels) to column-index (int)
	public int m_getCol(float pixelX){
		// Truncates, so a dot belongs to the column its centre lies in: x=310 with cellWidth 100
		// gives column 3.
		return (int)(pixelX/f_cellWidth);
	}
	//Moves given row
	//Updates "this.shift" (+1/-1/0) according to leading/trailing cell shifts 
	public float m_moveRow(int row,float newxPixel,float oldxPixel,boolean playSound){
		// A positive delta is handled from the rightmost dot, a non-positive one from the
		// leftmost.
		float deltaX=newxPixel-oldxPixel;
		int c=0;
		bb_scene_board_Cell cell=null;
		if(deltaX>0.0f){
			for(int i=f_colCount-1;i>=0;i=i+-1){
				if(f_cells[row][i]!=null){
					cell=f_cells[row][i];
					break;
				}
			}
			if(cell==null){
				return newxPixel;
			}
			// Clamps so the leading dot stops at the last column's centre: leading dot at 450,
			// last centre 650 and delta 300 give 200.
			deltaX=bb_math.bb_math_Min2(deltaX,m_getX(f_colCount-1)-cell.m_x());
			if(deltaX>0.0f){
				boolean move=false;
				// Walks from the leading end, so each dot lands in a slot that is already vacated
				// or was null.
				for(int j=f_colCount-1;j>=0;j=j+-1){
					c=j;
					cell=f_cells[row][c];
					if(cell!=null){
						cell.m_setPosition(cell.m_x()+deltaX,cell.m_y());
						// A dot at 250 dragged by 60 reaches 310 and moves to column 3; release
						// later snaps it to 350.
						int newColumn=m_getCol(cell.m_x());
						if(newColumn!=c){
							move=true;
							f_cells[row][newColumn]=cell;
							f_cells[row][c]=null;
						}
					}
				}
				// Adds one per call whatever the number of columns crossed, and plays the sound
				// only then.
				if(move){
					f_shift=f_shift+1;
					if(playSound){
						bb_director.bb_director_soundManager.m_playSound(1,-1);
					}
				}
			}
		}else{
			for(int i2=0;i2<f_colCount;i2=i2+1){
				if(f_cells[row][i2]!=null){
					cell=f_cells[row][i2];
					break;
				}
			}
			if(cell==null){
				return newxPixel;
			}
			deltaX=bb_math.bb_math_Max2(deltaX,m_getX(0)-cell.m_x());
			if(deltaX<0.0f){
				boolean move2=false;
				for(int j2=0;j2<f_colCount;j2=j2+1){
					c=j2;
					cell=f_cells[row][c];
					if(cell!=null){
						cell.m_setPosition(cell.m_x()+deltaX,cell.m_y());
						int newColumn2=m_getCol(cell.m_x());
						if(newColumn2!=c){
							move2=true;
							f_cells[row][newColumn2]=cell;
							f_cells[row][c]=null;
						}
					}
				}
				if(move2){
					f_shift=f_shift+-1;
					if(playSound){
						bb_director.bb_director_soundManager.m_playSound(1,-1);
					}
				}
			}
		}
		// Returns the requested coordinate even when clamped, so the caller's last position keeps
		// following the finger.
		return newxPixel;
	}
	//Converts y-coord (in pixels) to row-index (int)
	public int m_getRow(float pixelY){
		return (int)(pixelY/f_cellHeight);
	}
	//Moves given column
	//Updates "this.shift" (+1/-1/0) according to leading/trailing cell shifts
	public float m_moveCol(int col,float newyPixel,float oldyPixel,boolean playSound){
		// Mirrors m_moveRow along the rows of one column, using y, the row count and cellHeight.
		float deltaY=newyPixel-oldyPixel;
		int r=0;
		bb_scene_board_Cell cell=null;
		if(deltaY>0.0f){
			cell=null;
			for(int i=f_rowCount-1;i>=0;i=i+-1){
				if(f_cells[i][col]!=null){
					cell=f_cells[i][col];
					break;
				}
			}
			if(cell==null){
				return newyPixel;
			}
			deltaY=bb_math.bb_math_Min2(deltaY,m_getY(f_rowCount-1)-cell.m_y());
			if(deltaY>0.0f){
				boolean move=false;
				for(int j=f_rowCount-1;j>=0;j=j+-1){
					r=j;
					cell=f_cells[r][col];
					if(cell!=null){
						cell.m_setPosition(cell.m_x(),cell.m_y()+deltaY);
						int newRow=m_getRow(cell.m_y());
						if(newRow!=r){
							move=true;
							f_cells[newRow][col]=cell;
							f_cells[r][col]=null;
						}
					}
				}
				if(move){
					f_shift=f_shift+1;
					if(playSound){
						bb_director.bb_director_soundManager.m_playSound(1,-1);
					}
				}
			}
		}else{
			for(int i2=0;i2<f_rowCount;i2=i2+1){
				if(f_cells[i2][col]!=null){
					cell=f_cells[i2][col];
					break;
				}
			}
			if(cell==null){
				return newyPixel;
			}
			deltaY=bb_math.bb_math_Max2(deltaY,m_getY(0)-cell.m_y());
			if(deltaY<0.0f){
				boolean move2=false;
				for(int j2=0;j2<f_rowCount;j2=j2+1){
					r=j2;
					cell=f_cells[r][col];
					if(cell!=null){
						cell.m_setPosition(cell.m_x(),cell.m_y()+deltaY);
						int newRow2=m_getRow(cell.m_y());
						if(newRow2!=r){
							move2=true;
							f_cells[newRow2][col]=cell;
							f_cells[r][col]=null;
						}
					}
				}
				if(move2){
					f_shift=f_shift+-1;
					if(playSound){
						bb_director.bb_director_soundManager.m_playSound(1,-1);
					}
				}
			}
		}
		return newyPixel;
	}
	/**
	 * Minimum drag before an axis is chosen; on a 1080-pixel-wide device it is 5.4 pixels.
	 */
	float f_moveThreshold=bb_graphics.bb_graphics_DeviceWidth()*0.005f;
	/**
	 * Set in m_receiveInput from the touch's starting point when the axis is decided.
	 */
	int f_activeRow=0;
	int f_activeCol=0;
	//Perform randomized board shuffling
	public void m_shuffle(int numSteps,int seed){
		int n=0;
		int n2=0;
		// Seeding makes the same seed give the same shuffle.
		bb_random.bb_random_Seed=seed;
		boolean state=f_tutorialMode;
		f_tutorialMode=false;
		int step=0;
		// Rnd3(2.0) truncated gives 0 or 1, which maps to +1 or -1.
		f_orientation=1-(int)bb_random.bb_random_Rnd3(2.0f)*2;
		bb_scene_board_MoveData moveData=new bb_scene_board_MoveData().g_new2();
		do{
			int amount=1-(int)bb_random.bb_random_Rnd3(2.0f)*2;
			moveData.f_shift=amount;
			moveData.f_orientation=f_orientation;
			if(f_orientation==1){
				// Picks only interior rows, 1 to rowCount-2.
				n=(int)bb_random.bb_random_Rnd3((float)f_rowCount-2.0f)+1;
				moveData.f_position=n;
				if(amount>0){
					// Skips when the destination border slot is taken; continue goes to the loop
					// test without counting the step or flipping the axis, so a new random pick
					// follows.
					if(f_cells[n][f_colCount-1]!=null){
						continue;
					}
					// Slides the row exactly one slot, from 0 to cellWidth.
					m_moveRow(n,f_cellWidth,0.0f,false);
				}else{
					if(f_cells[n][0]!=null){
						continue;
					}
					m_moveRow(n,-f_cellWidth,0.0f,false);
				}
			}else{
				n2=(int)bb_random.bb_random_Rnd3((float)f_colCount-2.0f)+1;
				moveData.f_position=n2;
				if(amount>0){
					if(f_cells[f_rowCount-1][n2]!=null){
						continue;
					}
					m_moveCol(n2,f_cellHeight,0.0f,false);
				}else{
					if(f_cells[0][n2]!=null){
						continue;
					}
					m_moveCol(n2,-f_cellHeight,0.0f,false);
				}
			}
			// The list keeps this object, so a fresh MoveData is made for the next step.
			f_shuffleHistory.m_Add7(moveData);
			moveData=new bb_scene_board_MoveData().g_new2();
			step=step+1;
			// Alternates rows and columns on each counted step.
			f_orientation=-f_orientation;
		}while(!(step>=numSteps));
		f_orientation=0;
		// Clears the shift the slides added, so the first player gesture starts from zero.
		f_shift=0;
		f_tutorialMode=state;
	}
	//Marks matching cells with "lock" icon
	//Counts the matches used by the full-match check
	public void m_highlightMatches(bb_scene_board_Board other){
		f_matchCount=0;
		bb_scene_board_Cell cellTop=null;
		bb_scene_board_Cell cellBottom=null;
		for(int row=0;row<f_rowCount;row=row+1){
			for(int col=0;col<f_colCount;col=col+1){
				cellTop=f_cells[row][col];
				cellBottom=other.f_cells[row][col];
				// Empty slots on this board are skipped, keeping their lock state and adding
				// nothing to the count.
				if(cellTop==null){
				}else if(cellBottom!=null && cellTop.f_colorId==cellBottom.f_colorId){
					cellTop.m_setLock(true);
					f_matchCount=f_matchCount+1;
				}else{
					cellTop.m_setLock(false);
				}
			}
		}
	}
	//True if the match-count of this board equals the number of dots
	public boolean m_isFullMatch(){
		return f_matchCount==f_dotCount;
	}
	//Draws the hint arrow corresponding to the last shuffle item
	//(or vanishes the arrow if empty),
	//also re-shows the place (dots) where it used to be and vanishes
	//in its new position
	public void m_placeHintArrow(boolean visible){
		if(f_hintArrow!=null){
			f_hintArrow.m_visible2(false);
			// Restores the place the arrow was covering.
			f_places[m_getRow(f_hintArrow.m_y())][m_getCol(f_hintArrow.m_x())].m_visible2(f_placesVisible);
		}
		if(visible){
			if(f_shuffleHistory.m_Size()!=0){
				bb_scene_board_MoveData last=f_shuffleHistory.m_GetLast();
				if(f_hintArrow==null){
					f_hintArrow=new bb_scene_board_HintArrow().g_new(f_cellHeight);
					m_addChild2(f_hintArrow,-1);
				}else{
					// Rescales the reused arrow so its longer side equals cellHeight.
					f_hintArrow.m_resizeBy2(f_cellHeight/bb_math.bb_math_Max2(f_hintArrow.m_width(),f_hintArrow.m_height()),true,true);
				}
				f_hintArrow.m_visible2(true);
				int row=0;
				int col=0;
				// A row entry puts the arrow at column 0 at 0°, or at the last column at 180° when
				// its shift is negative; a column entry uses row 0 at -90° or the last row at 90°.
				if(last.f_orientation==1){
					row=last.f_position;
					if(last.f_shift<0){
						col=f_colCount-1;
						f_hintArrow.m_setAngle(180.0f);
					}else{
						f_hintArrow.m_setAngle(0.0f);
					}
				}else{
					col=last.f_position;
					if(last.f_shift<0){
						row=f_rowCount-1;
						f_hintArrow.m_setAngle(90.0f);
					}else{
						f_hintArrow.m_setAngle(-90.0f);
					}
				}
				f_hintArrow.m_setPosition(m_getX(col),m_getY(row));
				// Hides the place under the arrow.
				f_places[row][col].m_visible2(false);
			}
		}
	}
	//“Adds” the item to shuffle-history
	//combine adjacent moves of the same row/column
	public void m_updateShuffleHistory(int ori,int pos,int sh){
		bb_scene_board_MoveData last=f_shuffleHistory.m_GetLast();
		// With last (1,3,+1), a shift of -1 on row 3 removes it, +1 makes it +2, and any other row
		// or axis appends.
		if(ori!=last.f_orientation){
			f_shuffleHistory.m_Add7(new bb_scene_board_MoveData().g_new(ori,pos,sh));
		}else if(pos!=last.f_position){
			f_shuffleHistory.m_Add7(new bb_scene_board_MoveData().g_new(ori,pos,sh));
		}else if(sh==-last.f_shift){
			f_shuffleHistory.m_RemoveLast();
		}else{
			last.f_shift=last.f_shift+sh;
		}
	}
	//Perform one step of undo
	public void m_undo(){
		if(f_moveHistory.m_Size()!=0){
			bb_scene_board_MoveData undoData=f_moveHistory.m_RemoveLast();
			if(undoData.f_orientation==1){
				// One call undoes the whole shift: a shift of +2 moves the line by -2*cellWidth.
				m_moveRow(undoData.f_position,-f_cellWidth*(float)undoData.f_shift,0.0f,true);
			}else{
				m_moveCol(undoData.f_position,-f_cellHeight*(float)undoData.f_shift,0.0f,true);
			}
			// The call changes f_shift by one at most, so it is cleared rather than kept.
			f_shift=0;
			m_updateShuffleHistory(undoData.f_orientation,undoData.f_position,-undoData.f_shift);
			((bb_scene_board_BoardScene)m_scene()).m_changeMoveCount(1);
			m_placeHintArrow(f_tutorialMode);
			m_highlightMatches(((bb_scene_board_BoardScene)m_scene()).f_topBoard);
		}
	}
	//Finalize touch-move
	//Aligns row/col to cell borders
	//Updates move history
	//Updates move count
	//Updates hint arrow
	//Highlights board cells
	//Checks for full-match
	public void m_finalizeSwipe(){
		int position=0;
		// Snaps every dot of the active line to the centre of the slot it now occupies.
		if(f_orientation==1){
			position=f_activeRow;
			float row0Y=m_getY(f_activeRow);
			for(int i=0;i<f_colCount;i=i+1){
				if(f_cells[f_activeRow][i]!=null){
					f_cells[f_activeRow][i].m_setPosition(m_getX(i),row0Y);
				}
			}
		}else if(f_orientation==-1){
			position=f_activeCol;
			float column0X=m_getX(f_activeCol);
			for(int j=0;j<f_rowCount;j=j+1){
				if(f_cells[j][f_activeCol]!=null){
					f_cells[j][f_activeCol].m_setPosition(column0X,m_getY(j));
				}
			}
		}
		// A drag that ends in its starting slots records nothing but still re-checks the matches.
		if(f_shift!=0){
			m_updateShuffleHistory(f_orientation,position,f_shift);
			f_moveHistory.m_Add7(new bb_scene_board_MoveData().g_new(f_orientation,position,f_shift));
			((bb_scene_board_BoardScene)m_scene()).m_changeMoveCount(-1);
			m_placeHintArrow(f_tutorialMode);
		}
		m_highlightMatches(((bb_scene_board_BoardScene)m_scene()).f_topBoard);
		if(m_isFullMatch()){
			((bb_scene_board_BoardScene)m_scene()).m_endPuzzle();
		}
	}
	boolean f_hadHit=false;
	float f_lastX=0.0f;
	float f_lastY=0.0f;
	//Handles touch swipes that move a row or a column
	public boolean m_receiveInput(){
		boolean success=true;
		// First frame of a touch: the board takes it only when the touch lands inside its bounds.
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				f_hadHit=true;
				bb_geometry_Point localMouse=m_toLocal(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0));
				f_lastX=localMouse.f_x;
				f_lastY=localMouse.f_y;
			}else{
				success=false;
			}
		}else if(bb_input.bb_input_TouchDown(0)!=0){
			if(f_hadHit){
				bb_geometry_Point localMouse2=m_toLocal(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0));
				if(f_orientation==0){
					float deltaX=bb_math.bb_math_Abs2(localMouse2.f_x-f_lastX);
					float deltaY=bb_math.bb_math_Abs2(localMouse2.f_y-f_lastY);
					// Below the threshold no axis is chosen yet, and the touch still counts as
					// handled.
					if(bb_math.bb_math_Max2(deltaX,deltaY)<f_moveThreshold){
						return success;
					}
					// A mostly horizontal drag moves the row under the starting y, otherwise the
					// column under the starting x.
					if(deltaX>deltaY){
						f_activeRow=m_getRow(f_lastY);
						f_shift=0;
						f_orientation=1;
					}else{
						f_activeCol=m_getCol(f_lastX);
						f_shift=0;
						f_orientation=-1;
					}
				}
				if(f_orientation==-1){
					// The last position advances to the finger, so the next frame moves only by
					// the new delta.
					f_lastY=m_moveCol(f_activeCol,localMouse2.f_y,f_lastY,true);
				}else if(f_orientation==1){
					f_lastX=m_moveRow(f_activeRow,localMouse2.f_x,f_lastX,true);
				}
			}else{
				success=false;
			}
		}else{
			// Release after a touch that began on the board ends the gesture and clears the drag
			// state for the next one.
			if(f_hadHit){
				f_hadHit=false;
				m_finalizeSwipe();
				f_orientation=0;
				f_shift=0;
			}
			// Returns false whenever no touch is held, including the release frame.
			success=false;
		}
		return success;
	}
}
