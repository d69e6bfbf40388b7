/*
 * Draws a square jigsaw board and manages its pieces for a hosting activity that must implement
 * PuzzleViewGesture. After onSizeChanged has fixed the board side and created the lists, a puzzle
 * is built by calling inizializePuzzle, createPuzzleList, setPuzzleBitmap and setIndexList in that
 * order. Pieces move between three shared holders: indexList keeps the ids still waiting,
 * currentPiece is the piece in hand, and playerList keeps the pieces laid on the board. When the
 * last waiting piece is attached, every laid piece is checked for its home position and zero turn.
 */
package sincro.bioparco.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sincro.bioparco.R;
import sincro.bioparco.game.viewbean.PuzzlePiece;

public class PuzzleView extends View{
	private static final String TAG_PUZZLE_VIEW = "PUZZLE VIEW";
	
	/**
	 * Decoded once while the view is constructed and shared by every piece; all five are recycled
	 * in releaseResources.
	 */
	private final Bitmap maschio = BitmapFactory.decodeResource(
			getResources(), R.drawable.dentino_pieno2);
	private final Bitmap femmina = BitmapFactory.decodeResource(
			getResources(), R.drawable.dentino_vuoto2);
	private final Bitmap quadrato = BitmapFactory.decodeResource(
			getResources(), R.drawable.box);
	private final Bitmap quadrato_move = BitmapFactory.decodeResource(
			getResources(), R.drawable.box_move);
	private final Bitmap barra = BitmapFactory.decodeResource(
			getResources(), R.drawable.barra_orizzontale);
	
	private Bitmap total;
	/**
	 * After inizializePuzzle, total and currentBitmap refer to the same picture: onDraw paints
	 * currentBitmap, and pieces are cut from total.
	 */
	public Bitmap currentBitmap;
	
	/**
	 * Pixel side of the square board (the smaller of width and height) and of one board cell
	 * (board side divided by difficult).
	 */
	private float totalRectMeasure;
	private float pieceRectMeasure;
	
	/**
	 * Source picture size and the size of one cell within it, used to crop the pieces.
	 */
	private float totalBitmapWidth;
	private float totalBitmapHeight;
	
	private float pieceBitmapHeight;
	private float pieceBitmapWidth;
	
	/**
	 * Pieces per side, so the puzzle has difficult squared pieces; int loop counters are compared
	 * against this float.
	 */
	private float difficult = 4;
	
	public List<Integer> indexList;
	/**
	 * Filled in row-major order, and each piece is built with its list index as its first
	 * argument.
	 */
	public List<PuzzlePiece> pieceList;
	public List<PuzzlePiece> playerList;
	
	public PuzzlePiece currentPiece;
	private PuzzleViewGesture listener;
	
	private RectF totalRect;
	private RectF pieceRect;
	
	private Random rnd;
	
	private Paint paint;
	private Paint drawPaint;
	
	private Context context;
	
	private int w;
	private int h;
	
	/**
	 * Each constructor casts the context to PuzzleViewGesture and throws ClassCastException if the
	 * activity does not implement it.
	 */
	public PuzzleView(Context context) {
		super(context);
		this.context=context;
		try{
			listener=(PuzzleViewGesture) this.context;
		}catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare PuzzleViewGesture nella tua activity");
		}
	}
	
	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		try{
			listener=(PuzzleViewGesture) this.context;
		}catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare PuzzleViewGesture nella tua activity");
		}
	}

	public PuzzleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		try{
			listener=(PuzzleViewGesture) this.context;
		}catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare PuzzleViewGesture nella tua activity");
		}
	}
	private void logger(String message){
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int lato;
		// Passes the measure spec of the smaller side for both dimensions, so a 1080 by 1500 offer
		// becomes 1080 by 1080.
		if(MeasureSpec.getSize(widthMeasureSpec)>MeasureSpec.getSize(heightMeasureSpec)){lato=heightMeasureSpec;}
		else{lato=widthMeasureSpec;}
		super.onMeasure(lato, lato);
	};
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.h=h;
		this.w=w;
		paint = new Paint();
		drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		rnd=new Random();
		
		if(h>w){totalRectMeasure=w;}
		else{totalRectMeasure=h;}
		
		totalRect=new RectF(0, 0, totalRectMeasure, totalRectMeasure);
		
		// The new empty lists drop any earlier puzzle, so building must happen after this;
		// listener.onSizeChanged below signals that point.
		indexList=new ArrayList<Integer>();
		playerList=new ArrayList<PuzzlePiece>();
		pieceList=new ArrayList<PuzzlePiece>();
		
		invalidate();
		listener.onSizeChanged();
	};
	
	public void inizializePuzzle(Bitmap bitmap,float difficult){
		currentBitmap=bitmap;
		indexList.clear();
		playerList.clear();
		pieceList.clear();
		currentPiece=null;
		this.difficult=difficult;
		
		this.total=bitmap;
		// Example: an 800-pixel board with difficult 4 gives 200-pixel cells, and a 1000 by 600
		// picture gives 250 by 150 source cells.
		pieceRectMeasure=totalRectMeasure/difficult;
		pieceRect=new RectF(0, 0, pieceRectMeasure, pieceRectMeasure);
		
		totalBitmapHeight=total.getHeight();
		totalBitmapWidth=total.getWidth();
		
		pieceBitmapHeight=(totalBitmapHeight/difficult);
		pieceBitmapWidth=(totalBitmapWidth/difficult);
	}
	
	public void setIndexList(){
		int size=pieceList.size();
		int[] arrayIndex=new int[size];
		for(int i=0;i<size;i++){arrayIndex[i]=i;}
		int swap;
		// Since j is drawn from 0 to i-1 and never equals i, the shuffle yields one cycle, so with
		// two or more pieces no id stays in its own slot; results are appended to a list that
		// inizializePuzzle emptied.
		for (int i = (size - 1); i > 0; i--){
		    int j = rnd.nextInt(i);
		    swap = arrayIndex[j];
		    arrayIndex[j] = arrayIndex[i];
		    arrayIndex[i] = swap;
		}
		for(int i=0;i<arrayIndex.length;i++){indexList.add(arrayIndex[i]);}
	}
	
	public void setPuzzleBitmap(){
		int rectXoffset=0,rectYOffset=0;
		int xOffset=0,yOffset=0;
		PointF point;
		point=new PointF();
		for(int i=0;i<pieceList.size();i++){
			// Offsets are ints, so each float step is truncated; the 10-pixel margin still wraps
			// correctly, e.g. width 1000 and difficult 4 give 0, 250, 500, 750, then 1000 wraps.
			if(xOffset>=totalBitmapWidth-10){
				xOffset=0;
				rectXoffset=0;
				
				yOffset+=pieceBitmapHeight;
				rectYOffset+=pieceRectMeasure;
			}
			PuzzlePiece piece = pieceList.get(i);
			// The crop starts before the cell by the piece's bitmap offset and spans the piece's
			// own bitmap size; createBitmap throws if that area leaves the picture.
			Bitmap ritaglio = Bitmap.createBitmap(total,
					(int)(xOffset-piece.bitmapOffsetX), (int)(yOffset-piece.bitmapOffsetY), 
					(int)piece.pieceBitmapWidth, ((int)piece.pieceBitmapHeight));
			piece.drawPictureBitmap(ritaglio, drawPaint);
			piece.applyBox(quadrato, drawPaint);
			piece.pieceConstructor(maschio, femmina, barra, paint);
			
			// Places the piece in its solved cell and records the rect centre as its finish point
			// before the random turn, so the win check compares against this home cell.
			point.set(rectXoffset-piece.pieceAbsoluteOffsetX,
					rectYOffset-piece.pieceAbsoluteOffsetY);
			piece.pieceRect.offsetTo(point.x,point.y);
			
			piece.setFinishGameControllPoint(piece.pieceRect.centerX(),
					piece.pieceRect.centerY());
			// getPBottomOrRigth returns 1 or 2, used here as a coin flip for the turn direction.
			if(getPBottomOrRigth()==1)piece.turn(point,1);
			else piece.turn(point,-1);
			
			rectXoffset+=pieceRectMeasure;
			xOffset+=pieceBitmapWidth;
		}
	}
	
	public void createPuzzleList(){
		int top,bottom,left,right,index=0;/**
		 * creo il puzzle specificando tutti i bordi
		 * */
		for(int i=0;i<difficult;i++){
			for(int j=0;j<difficult;j++){/**
				 * creo i pezzi del puzzle riga per riga
				 * i pezzi sul bordo hanno gli indici left,right,top,bottom=-1
				 * */
			bottom=right=left=top=-2;
			// -2 marks an undecided side; border sides get ATTACH_STATE_NULL, top and left then
			// take the opposite of the neighbour already built, and right and bottom are random.
			if(i==0)top=PuzzlePiece.ATTACH_STATE_NULL;if(i==difficult-1)bottom=PuzzlePiece.ATTACH_STATE_NULL;
			if(j==0)left=PuzzlePiece.ATTACH_STATE_NULL;if(j==difficult-1)right=PuzzlePiece.ATTACH_STATE_NULL;
			
			// Row-major order guarantees the pieces above and to the left already exist: with
			// difficult 4, piece 5 reads piece 1's bottom and piece 4's right.
			if(top==-2)top=getPTop(index);
			if(left==-2)left=getPLeft(index);
			if(right==-2)right=getPBottomOrRigth();
			if(bottom==-2)bottom=getPBottomOrRigth();
			
			pieceList.add(new PuzzlePiece(index,pieceBitmapHeight,pieceBitmapWidth,pieceRectMeasure,top,bottom,left,right,difficult));
			index++;
			}
		}
	}
	/**
	 * Controlla e settare indici bordi dentino
	 * */
	private int getPTop(int listIndex){
		return (pieceList.get((int)(listIndex-difficult)).BOTTOM==PuzzlePiece.ATTACH_STATE_MALE)?PuzzlePiece.ATTACH_STATE_FEMALE:PuzzlePiece.ATTACH_STATE_MALE;
	}
	private int getPLeft(int listIndex){
		return (pieceList.get(listIndex-1).RIGTH==PuzzlePiece.ATTACH_STATE_MALE)?PuzzlePiece.ATTACH_STATE_FEMALE:PuzzlePiece.ATTACH_STATE_MALE;
	}
	private int getPBottomOrRigth(){
		// nextInt(15) yields 0 to 14; shifting left and then unsigned right by 31 keeps only the
		// lowest bit, so the result is 1 for even draws (8 of 15) and 2 for odd ones (7 of 15).
		return (((rnd.nextInt(4*4-1)<<31)>>>31)+1);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(currentBitmap, null, totalRect, drawPaint);
		canvas.drawColor(getResources().getColor(R.color.acqua));
		int left=0,top=0;
		// One empty cell is drawn per piece, wrapping when left comes within 5 pixels of the edge,
		// since the int left truncates each float step.
		for(int i=0;i<pieceList.size();i++){//riquadro grande
			pieceRect.offsetTo(left,top);
			canvas.drawBitmap(quadrato, null, pieceRect, drawPaint);
			left+=pieceRectMeasure;
			if(left>=totalRectMeasure-5){left=0;top+=pieceRectMeasure;}
		}
		// Laid pieces are drawn next and the hand piece last, with its move overlay, so it stays
		// on top.
		for(PuzzlePiece piece : playerList){
			canvas.drawBitmap(piece.pieceBitmap, null, piece.pieceRect, drawPaint);
		}
		if(currentPiece!=null){
			canvas.drawBitmap(currentPiece.pieceBitmap, null, currentPiece.pieceRect, drawPaint);
			canvas.drawBitmap(quadrato_move, null, currentPiece.pieceRect, drawPaint);
		}
	}
	public PointF addPiece(int position){
		// The piece already in hand, if any, is laid on the board where it stands before the new
		// one is taken.
		if(currentPiece!=null){playerList.add(currentPiece);
		logger("Aggiunto pezzo a playerList");}
		PointF p=new PointF();
		PuzzlePiece piece = pieceList.get(position);
		// Example: an 800-pixel board puts the rect corner at 400 minus the piece's absolute
		// offsets; that point is returned.
		float offset=totalRectMeasure/2;
		p.set(offset-piece.pieceAbsoluteOffsetX,
				offset-piece.pieceAbsoluteOffsetY);
		piece.pieceRect.offsetTo(p.x,p.y);
		currentPiece=piece;
		logger("Preso pezzo con id "+position+" da pieceList");
		// The Integer cast selects remove(Object), so the id is deleted by value rather than by
		// position.
		indexList.remove((Integer)position);
		invalidate();
		return p;
	}
	public void removePiece(){
		if(currentPiece!=null){
		// Returns the hand piece's id to the pool; playerList is not touched here.
		indexList.add(currentPiece.ID);
		currentPiece=null;
		logger("currentPiece impostato a null");
		invalidate();
		}
	}
	public boolean checkPieceTouch(float x,float y,int mode){
		boolean toReturn=false;
		switch (mode) {
		// Hand mode needs a non-null currentPiece.
		case 1://touch sul pezzo in mano
			toReturn=currentPiece.pieceRect.contains(x, y);
			logger("controllo touch su currentpiece="+toReturn);
			break;
		case 2:
			// Table mode searches only when something is laid and some id has left the pool; the
			// first laid piece under the point becomes currentPiece as a side effect. Any other
			// mode returns false.
			if(playerList.size()!=0 && indexList.size()<pieceList.size()){//se ci sono oggetti nella playerlist
				for(PuzzlePiece piece : playerList){
					if(piece==null)continue;
					toReturn=piece.pieceRect.contains(x, y);
					if(toReturn){currentPiece=piece;break;}//pezzo toccato: diventa il currentPiece
				}
				logger("controllo touch su playerList="+toReturn);
			}
			break;
		}
		return toReturn;
	}
	public void movePiece(float x, float y) {
		float pieceRectOff=pieceRectMeasure/2;
		if(currentPiece!=null){
			// The move applies only if a full cell centred on the touch stays on the board: with
			// 200-pixel cells, x=50 is ignored and x=150 gives left 50 minus the absolute offset.
			if( x+pieceRectOff>totalRectMeasure
				||y+pieceRectOff>totalRectMeasure
				||x-pieceRectOff<0
				||y-pieceRectOff<0 )
				;
			else{
				
				currentPiece.pieceRect.offsetTo(
					x-pieceRectOff-currentPiece.pieceAbsoluteOffsetX,
					y-pieceRectOff-currentPiece.pieceAbsoluteOffsetY);
			}invalidate();
			logger("muovo currentPiece");
		}
	}
	public void gira(PointF lastPoint,int direction) {
		if (currentPiece != null) {
			currentPiece.turn(lastPoint,direction);
			invalidate();
		}
	}
	public void pieceAttachedToTable(){
		// Needs a non-null currentPiece; the win check runs once the pool is empty.
		playerList.add(currentPiece);
		logger("aggiungo currentPiece a playerList");
		currentPiece=null;
		logger("currentPiece adesso è null");
		if(indexList.size()==0)finishGameControll();
	}
	
	private void finishGameControll(){
		PuzzlePiece temp;
		boolean win=false;
		// A win needs every laid piece to be on its finish point with zero turn; the first failure
		// stops the loop, and an empty list is no win.
		for(int i=0;i<playerList.size();i++){
			temp=playerList.get(i);
			if(temp.checkFinishGameControllPoint() && temp.currentTurn==0)win=true;
			else win=false;
			if(!win)break;
		}
		if(win)listener.onGameFinish();
	}

	public void pieceDetachedFromTable(){
		playerList.remove(currentPiece);
		logger("currentPiece rimosso da playerList");
		invalidate();
	}
	
	public boolean storePieceInTable(PointF lastCoordinate){
		// Saved because the table check may replace currentPiece with a laid piece under the
		// point; if so, the hand piece is restored and false reports an occupied cell.
		PuzzlePiece mioPiece=currentPiece;
		boolean toReturn=true;
		if(checkPieceTouch(lastCoordinate.x,lastCoordinate.y,PuzzleView.CHECK_TOUCH_MODE_TABLE)){
			currentPiece=mioPiece;
			toReturn=false;
		}else{
			// Integer division snaps to a cell: (430, 120) with 200-pixel cells gives column 2 and
			// row 0, so the corner goes to (400, 0) minus the absolute offsets.
			int offX=(int)lastCoordinate.x/(int)pieceRectMeasure,
			offY=(int)lastCoordinate.y/(int)pieceRectMeasure;
			currentPiece.pieceRect.offsetTo(((float)offX*pieceRectMeasure)-currentPiece.pieceAbsoluteOffsetX,
					((float)offY*pieceRectMeasure)-currentPiece.pieceAbsoluteOffsetY);
			logger("currentPiecePosizionato sul tavolo");
		}invalidate();
		return toReturn;
	}
	public static final int
		CHECK_TOUCH_MODE_HAND=1,
		CHECK_TOUCH_MODE_TABLE=2;
	
	public void releaseResources(){
		// Also recycles the picture the caller passed in; the lists then stay null until
		// onSizeChanged recreates them.
		total.recycle();
		maschio.recycle();
		femmina.recycle();
		quadrato.recycle();
		quadrato_move.recycle();
		barra.recycle();
		for (PuzzlePiece p : pieceList) {
			p.pieceBitmap.recycle();
		}
		pieceList = null;
		playerList = null;
		indexList = null;
		currentPiece = null;
	}
	
	/**
	 * onSizeChanged is called once the lists exist, and onGameFinish is called when the win check
	 * passes.
	 */
	public interface PuzzleViewGesture{
		public void loadStart();
		public void loadFinish();
		public void onSizeChanged();
		/**
		 * Vittoria
		 */
		public void onGameFinish();
	}
}
