/*
 * Shows a sliding-tile puzzle on a square board drawn on a SurfaceView. An image from the assets
 * is cut into difficult × difficult tiles; the bottom-right tile becomes the empty cell and the
 * rest are shuffled into a solvable layout. The host Context must implement PuzzleGesture.
 * surfaceChanged stores the holder and size and notifies it, after which startDrawingThread can
 * build the board and start a DrawThread. That thread redraws about every 10 ms and posts a
 * LoadFrame task, which moves sliding tiles and reports a solved board, while a touch on a tile
 * next to the empty cell starts its slide.
 */
package sincro.bioparco.game.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sincro.bioparco.R;
import sincro.bioparco.game.viewbean.PieceOffset;

public class PuzzleSurfaceView extends SurfaceView implements View.OnTouchListener,SurfaceHolder.Callback {

	//view Bean
	private List<PieceOffset> pieceList;
	/**
	 * The empty cell is kept out of pieceList and never drawn. Like every tile's, its id and x/y
	 * name the cell it holds.
	 */
	private PieceOffset emptyPiece;
	/**
	 * pieceRect and emptyPieceRect are one cell in size and are moved with offsetTo before each
	 * use. gameRect is the board in view coordinates.
	 */
	private Rect gameRect,pieceRect,emptyPieceRect;
	private DrawHandler handler;
	private Bitmap currentBitmap,pieceBitmap,sfondoBitmap;
	//surfaceView
	private SurfaceHolder holder;
	private DrawThread thread;
	private Context context;
	//Bean vari
	private int difficult;
	/**
	 * These flags are read and written by both the caller's thread and the drawing thread, and
	 * stopDrawThread spins on them.
	 */
	private volatile boolean isRunning = false,isDrawing = false,isFinish = false;
	private Resources res;

	private Canvas canvas;
	private int width;
	private int height;

	/**
	 * These are the board side and its offsets in the view. Piece x/y are relative to the board,
	 * so the offsets are added only for drawing and hit tests.
	 */
	private int gameTableMeasure,gameTableOffX,gameTableOffY;
	//fields

	public static final int MOVEMENT_UP = 0;
	/**
	 * MOVEMENT values are the indexes of the probe points in checkMoveIfExist, so their order must
	 * match that list.
	 */
	public static final int MOVEMENT_DOWN = 1;
	public static final int MOVEMENT_LEFT = 2;
	public static final int MOVEMENT_RIGHT = 3;

	/**
	 * These are cells per side: 3, 4 and 5 give 8, 15 and 24 tiles, and only 8 tiles take
	 * nineShuffle.
	 */
	public static final int DIFFICULT_EASY = 3;
	public static final int DIFFICULT_HARD = 4;
	public static final int DIFFICULT_MISSION_IMPOSSIBLE = 5;


	private PuzzleGesture listener;

	//###################		COSTRUTTORI			####################

	public PuzzleSurfaceView(Context context) {
		super(context);
		this.context = context;
		try{
			// A Context that does not implement PuzzleGesture is rejected here, so listener is
			// never null afterwards.
			this.listener = (PuzzleGesture) context;
		}catch(ClassCastException evt){
			throw new ClassCastException("Solo una activity che estende GameSuperClass pu\u00f2 usare questa view");
		}
		this.res = context.getResources();
		this.getHolder().addCallback(this);
		this.setOnTouchListener(this);
	}

	public PuzzleSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		try{
			this.listener = (PuzzleGesture) context;
		}catch(ClassCastException evt){
			throw new ClassCastException("Solo una activity che estende GameSuperClass pu\u00f2 usare questa view");
		}
		this.res =context.getResources();
		this.getHolder().addCallback(this);
		this.setOnTouchListener(this);
	}

	public PuzzleSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		try{
			this.listener = (PuzzleGesture) context;
		}catch(ClassCastException evt){
			throw new ClassCastException("Solo una activity che estende GameSuperClass pu\u00f2 usare questa view");
		}
		this.res = context.getResources();
		this.getHolder().addCallback(this);
		this.setOnTouchListener(this);
	}

	//############################  METHODS #######################
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int lato;
		// The specs' sizes are compared and the smaller spec is passed on for both axes, so the
		// view stays square.
		if(MeasureSpec.getSize(widthMeasureSpec)>MeasureSpec.getSize(heightMeasureSpec))
			lato=heightMeasureSpec;
		else
			lato = widthMeasureSpec;

		super.onMeasure(lato,lato);
	}

	
	/**
	 * This must be set before startDrawingThread(true), since it divides both the board and the
	 * image size; zero would throw.
	 */
	public void setDifficult(int difficult){
		this.difficult = difficult;
	}

	/**
	 * Only ACTION_DOWN is acted on, and returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			checkTouchRect(event);
			break;

		default:
			break;
		}
		return false;
	}

	private void checkTouchRect(MotionEvent event){
		// On ACTION_DOWN there is one pointer, so this is index 0.
		int id = event.getPointerCount()-1;
		int x = (int)event.getX(id);
		int y = (int)event.getY(id);

		PieceOffset selectedPiece= null;
		// A copy of its own, since the drawing thread moves pieceRect for every piece it draws.
		Rect touchRect = new Rect(pieceRect);

		// The first tile containing the point is chosen; a tile already sliding is skipped so it
		// can't be sent again.
		for(PieceOffset element : pieceList){
			touchRect.offsetTo(element.getX()+gameTableOffX,element.getY()+gameTableOffY);
			if(touchRect.contains(x,y) && !element.isMoving()){
				selectedPiece = element;
				break;
			}
		}
		int changePiece=-1;
		if(selectedPiece != null){
			changePiece = checkMoveIfExist(selectedPiece);
		}
		if(changePiece!=-1){
			animatePiece(selectedPiece,changePiece);
		}
	}

	/**
	 * This probes half a cell beyond each side of the tile. For example, with a 600 board and
	 * difficult 3, a cell is 200 and half is 100, so a tile at (200,200) probes up (300,100), down
	 * (300,500), left (100,300) and right (500,300). An empty cell at (200,0) contains the up
	 * point, which gives 0, MOVEMENT_UP; no hit gives -1.
	 */
	private int checkMoveIfExist(PieceOffset selectedPiece){
		int newMovement = -1;
		int normalOffset = gameTableMeasure/difficult;
		int minusOffset = normalOffset/2;
		int x = selectedPiece.getX();
		int y = selectedPiece.getY();
		Point up = new Point(x+minusOffset,y-minusOffset);

		Point down = new Point(x+minusOffset,y+minusOffset+normalOffset);
		Point left = new Point(x-minusOffset,y+minusOffset);
		Point right = new Point(x+minusOffset+normalOffset,y+minusOffset);

		List<Point> pointList = new ArrayList<Point>();
		pointList.add(up);
		pointList.add(down);
		pointList.add(left);
		pointList.add(right);

		// The empty cell's rect is placed in board coordinates, like the probe points.
		emptyPieceRect.offsetTo(emptyPiece.getX(), emptyPiece.getY());		
		for(Point p : pointList){
			if(emptyPieceRect.contains(p.x, p.y)){
				newMovement = pointList.indexOf(p);
				break;
			}
		}
		return newMovement;
	}

	/**
	 * The empty cell and ids trade at once. The tile gets its target as newX/newY and reaches it
	 * frame by frame through movePiece in LoadFrame.
	 */
	private void animatePiece(PieceOffset selectedPiece,int newMovement){
		int tempX = emptyPiece.getX();
		int tempY = emptyPiece.getY();
		int tempId = emptyPiece.getId();

		emptyPiece.setX(selectedPiece.getX());
		emptyPiece.setY(selectedPiece.getY());
		emptyPiece.setId(selectedPiece.getId());
		selectedPiece.setNewX(tempX);
		selectedPiece.setNewY(tempY);
		selectedPiece.setId(tempId);
		selectedPiece.setMovement(newMovement);
		selectedPiece.setMoving(true);

	}

	/**
	 * This trades cells and ids with the empty cell at once, with no animation, and is used while
	 * shuffling.
	 */
	private void swapPiece(PieceOffset selectedPiece){
		scambiaPosto(emptyPiece, selectedPiece);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		// Size and holder are only stored here; the board is sized from them when a DrawThread is
		// built with a new bitmap.
		this.holder = holder;
		this.height = height;
		this.width = width;
		listener.onSurfaceCreated();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing isRunning ends the drawing loop at its next check.
		isRunning = false;
		listener.onSurfaceDestroied();
	}


	/**
	 * This is a Fisher–Yates shuffle over cells: objects stay in their array slots while
	 * scambiaPosto trades their cells and ids, and the empty cell keeps the bottom-right corner.
	 */
	private void shuffleArray(PieceOffset[] array){
		int index;
		int cont = 0;
		boolean dispari = false;
		Random rnd = new Random();
		for(int i=array.length-1; i>=0;i--){
			index = rnd.nextInt(i+1);
			// Each swap of two distinct pieces flips the permutation's parity.
			dispari ^= index != i;
			scambiaPosto(array[index], array[i]);
			cont++;
			// With 15 tiles the 14th swap is at i = 1, so the break only skips the i = 0 step,
			// which always swaps a tile with itself.
			if(array.length == 15 && cont==14)
				break;
		}
		// With the empty cell at home, only an even permutation can be brought home: an odd one
		// takes one more swap.
		if(dispari)
			scambiaPosto(array[0], array[1]);
	}

	/**
	 * Only cells and ids are traded, so each object keeps its image slice, and an id always names
	 * the cell its x/y point at.
	 */
	private void scambiaPosto(PieceOffset first, PieceOffset second){
		int tempX = first.getX();
		int tempY = first.getY();
		int tempId = first.getId();

		first.setX(second.getX());
		first.setY(second.getY());
		first.setId(second.getId());
		second.setX(tempX);
		second.setY(tempY);
		second.setId(tempId);
	}

	/**
	 * For 3×3 boards this shuffles by legal slides only, so the result stays solvable. The empty
	 * cell goes from 8 to the center, makes ten random loops around one 2×2 corner block each,
	 * back to the center, then returns to 8 by way of 3, 6 and 7.
	 */
	private void nineShuffle(PieceOffset[] array){
		int[] firstMove = {5,4};
		int[] lastMove = {3,6,7,8};

		List<int[]> moveList = new ArrayList<int[]>();
		moveList.add(new int[]{1,2,5,4});
		moveList.add(new int[]{1,0,3,4});
		moveList.add(new int[]{7,6,3,4});
		moveList.add(new int[]{7,8,5,4});

		// This is a view of the board indexed by cell. At the start tile i holds cell i and cell
		// 8, the empty one, is null.
		PieceOffset[] posArray = new PieceOffset[9];

		for(int i=0;i<array.length;i++){
			posArray[i] = array[i];
		}
		int nullPos = posArray.length-1;
		nullPos = seguiPercorso(posArray, firstMove, nullPos);
		Random random = new Random();
		for(int i=0;i<10;i++){
			int randMove = random.nextInt(moveList.size());
			nullPos = seguiPercorso(posArray,moveList.get(randMove),nullPos);
		}
		seguiPercorso(posArray,lastMove,nullPos);
	}

	/**
	 * Each index must neighbour the current empty cell: the tile there trades cells with
	 * emptyPiece, posArray follows, and the final empty index is returned.
	 */
	private int seguiPercorso(PieceOffset[] posArray,int[] move,int nullPos){
		for(int i=0;i<move.length;i++){
			int index = move[i];
			swapPiece(posArray[index]);
			posArray[nullPos] = posArray[index];
			nullPos = index;
			posArray[nullPos] = null;
		}
		return nullPos;
	}

	/**
	 * The caller spins on the volatile flags, first until a locked frame is posted, then, after
	 * interrupting the sleep, until run sets isFinish. Nothing happens when the loop isn't
	 * running.
	 */
	public void stopDrawThread(){
		Log.d("PUZZLE_DEBUG", "STOP IN");
		if(isRunning){
			holder.removeCallback(this);
			setOnTouchListener(null);
			while(isDrawing){

			}
			isRunning  = false;
			thread.interrupt();
			while(!isFinish){
			}
		}

		Log.d("PUZZLE_DEBUG", "STOP OUT");
	}

	/**
	 * This needs holder from surfaceChanged. With newBitmap true it also needs a loaded bitmap and
	 * difficult; otherwise it reuses the board, pieces and handler of an earlier start.
	 */
	public void startDrawingThread(boolean newBitmap){
		// This registers again the callback and touch listener that stopDrawThread removed.
		holder.removeCallback(this);
		holder.addCallback(this);
		setOnTouchListener(this);
		thread = new DrawThread(newBitmap);
		isRunning = true;
		// Cleared for this thread, so that stopDrawThread waits for its loop to end.
		isFinish = false;
		thread.start();
	}

	/**
	 * This returns true when the asset opened and was read. On IOException currentBitmap is left
	 * as it was.
	 */
	public boolean loadAnimalPuzzle(String fileName){
		boolean toReturn = false;
		try (InputStream immagine = context.getAssets().open(fileName)) {
			currentBitmap = BitmapFactory.decodeStream(immagine);
			toReturn = true;
		} catch (IOException e) {
		}

		return toReturn;
	}

	/**
	 * Every bitmap and the piece list are released, so a later game needs loadAnimalPuzzle and
	 * startDrawingThread(true).
	 */
	public void destroy(){
		gameRect = null;
		thread = null;
		handler = null;
		if(currentBitmap!=null)
			currentBitmap.recycle();
		currentBitmap = null;
		if(pieceBitmap!=null)
			pieceBitmap.recycle();
		pieceBitmap = null;
		pieceList = null;
		emptyPiece = null;
		emptyPieceRect = null;
		canvas = null;
		if(sfondoBitmap!=null)
			sfondoBitmap.recycle();
		sfondoBitmap = null;
	}
	//############################  INNER CLASS  #######################

	private static class DrawHandler extends Handler{

	}

	/**
	 * This runs through the handler, so it runs on the thread that called startDrawingThread, not
	 * on the drawing thread.
	 */
	private class LoadFrame implements Runnable{
		@Override
		public void run() {
			if(isRunning){
				boolean isMoving = false;
				for (PieceOffset off : pieceList) {
					if(off.isMoving()){
						off.movePiece();
						isMoving = true;
					}
				}
				// The board is solved when each tile's id equals its list index, meaning tile i,
				// holding image slice i, sits in cell i; an empty list never counts.
				// onPuzzleComplete fires again on every later frame while the board stays solved
				// and still.
				if(!isMoving){
					boolean win = false;
					for (PieceOffset pOff : pieceList) {
						win = pOff.getId()==pieceList.indexOf(pOff);
						if(!win)
							break;
					}
					if(win)
						listener.onPuzzleComplete();
				}
			}
		}
	}

	public class DrawThread extends Thread{
		private Paint clearPaint,drawPaint,trasparentRegion;
		private LoadFrame frame;

		/**
		 * The board is built in the constructor, on the caller's thread, so the no-argument
		 * Handler binds to that thread's Looper.
		 */
		public DrawThread(boolean newBitmap){
			clearPaint = new Paint();
			clearPaint.setColor(Color.LTGRAY);
			drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			trasparentRegion = new Paint();
			trasparentRegion.setColor(Color.GREEN);
			frame = new LoadFrame();
			if(newBitmap){
				createTableGame();
				createBitmapList();
				shuffleList();
			}
		}

		public void createBitmapList(){
			if(pieceList==null)
				pieceList = new ArrayList<PieceOffset>();
			else
				pieceList.clear();
			int bitXProgressive=0,bitYProgressive=0;
			// Slices are measured in image pixels, cells in board pixels; drawBitmap scales one to
			// the other.
			int bitmapXOffset = currentBitmap.getWidth()/difficult;
			int bitmapYOffset = currentBitmap.getHeight()/difficult;
			int rectOffset = gameTableMeasure/difficult;
			pieceRect = new Rect(0,0,rectOffset,rectOffset);

			emptyPieceRect = new Rect(0,0,rectOffset,rectOffset);
			int recXProgressive=0,recYProgressive=0;
			int id=0;
			// The +10 slack keeps the last row and column when the board divides evenly. For
			// example, with a 600 board and a 200 cell the bound is 410, so rows start at 0, 200
			// and 400, and 600 is excluded.
			for(recYProgressive=0;recYProgressive<gameTableMeasure-rectOffset+10;recYProgressive+=rectOffset){
				for(recXProgressive=0;recXProgressive<gameTableMeasure-rectOffset+10;recXProgressive+=rectOffset,id++){
					pieceList.add(new PieceOffset(context,id,recXProgressive,recYProgressive,Bitmap.createBitmap(currentBitmap, bitXProgressive, bitYProgressive, bitmapXOffset, bitmapYOffset)));
					bitXProgressive+=bitmapXOffset;
				}
				recXProgressive=0;
				bitXProgressive=0;
				bitYProgressive+=bitmapYOffset;
			}
			// The last cell, bottom-right, becomes the empty cell.
			int index = pieceList.size()-1;
			emptyPiece = pieceList.get(index);
			pieceList.remove(index);
		}

		private void shuffleList(){
			PieceOffset[] arrayPiece = new PieceOffset[pieceList.size()];
			int i;
			for(i=0;i<pieceList.size();i++){
				arrayPiece[i] = pieceList.get(i);
			}
			pieceList.clear();
			if(arrayPiece.length > 8)
				shuffleArray(arrayPiece);
			else
				nineShuffle(arrayPiece);
			for(i=0;i<arrayPiece.length;i++){
				pieceList.add(i,arrayPiece[i]);
			}
		}

		private void createTableGame(){
			pieceBitmap = BitmapFactory.decodeResource(res, R.drawable.quadrato_puzzle);
			gameTableOffX = 0;
			gameTableOffY = 0;
			// The board is a square of the smaller side, centered on the longer one. For example,
			// 1080×1920 gives a side of 1080 and gameTableOffY (1920−1080)/2 = 420.
			if(height > width){
				gameTableMeasure = width;
				gameTableOffY = (height-width)/2;
			}else{
				gameTableMeasure = height;
				gameTableOffX = (width-height)/2;
			}
			gameRect = new Rect(0,0,gameTableMeasure,gameTableMeasure);
			gameRect.offsetTo(gameTableOffX,gameTableOffY);
			handler = new DrawHandler();
		}

		@Override
		public void run() {
			while(isRunning){
				if(isRunning){
					// The frame task is posted before each draw. The 10 ms sleep paces the loop,
					// and an interrupt from stopDrawThread only ends it early.
					handler.postDelayed(frame,1);
					try {
						sleep(10);
					} catch (InterruptedException e) {}
					try {
						if(isRunning){
							// isDrawing is set after lockCanvas, so stopDrawThread waits until
							// this frame is posted.
							canvas =  holder.lockCanvas();
							isDrawing = true;
							draw(canvas);
						}
					} finally {
						// A frame that was locked is posted even if the thread was stopped meanwhile.
						if(isDrawing){
							holder.unlockCanvasAndPost(canvas);
							isDrawing = false;
						}
					}
				}
			}
			isFinish = true;

		}

		private void draw(Canvas canvas){
			// The board is cleared to gray, and since emptyPiece is not in pieceList its cell
			// stays gray.
			canvas.drawRect(gameRect, clearPaint);			
			drawPieces(canvas);
		}	

		private void drawPieces(Canvas canvas){

			for(PieceOffset element : pieceList){
				if(isRunning){
					pieceRect.offsetTo(element.getX()+gameTableOffX,element.getY()+gameTableOffY);
					canvas.drawBitmap(element.getBitmap(),null,pieceRect, drawPaint);
					// The tile frame image is drawn over each slice, scaled to the same cell.
					canvas.drawBitmap(pieceBitmap, null,pieceRect,drawPaint);
				}else{
					break;
				}
			}
		}

	}



	/**
	 * onPuzzleComplete is called from LoadFrame, and the two surface methods from surfaceChanged
	 * and surfaceDestroyed.
	 */
	public interface PuzzleGesture{
		void onPuzzleComplete();
		void onSurfaceDestroied();
		void onSurfaceCreated();
	}


}
