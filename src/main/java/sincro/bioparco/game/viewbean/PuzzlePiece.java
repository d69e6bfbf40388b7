/*
 * Builds one jigsaw piece bitmap and tracks its rotation and on-screen rectangle. The constructor
 * only works out sizes: each side with a male tab widens the bitmap and the rectangle by the
 * standard size divided by difficult. Callers then run drawPictureBitmap, which allocates the
 * piece bitmap and a scratch bitmap of the same size, optionally applyBox, and then
 * pieceConstructor. pieceConstructor draws all four sides by rotating the canvases, marks the
 * areas to cut on the scratch bitmap in white, and finally clears those pixels from the piece.
 * turn rotates the finished bitmap a quarter turn, swaps the rectangle's sides and re-centres it.
 */
package sincro.bioparco.game.viewbean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class PuzzlePiece {

	// offset per il disegno dente M F in base al numero di punte
	private static final boolean[] POS3 = new boolean[] { false, true, false };
	private static final boolean[] POS5 = new boolean[] { false, false, true, false, false };
	/**
	 * drawSingleAggancio reads only an array's length and slot 2. A length-4 array with slot 2 set
	 * moves the tab one tab width further along the edge; every other array centres it.
	 */
	private static final boolean[] POS4LEFT_MALE = new boolean[] { false, false, true, false };
	private static final boolean[] POS4RIGHT_MALE = new boolean[] { false, true, false, false };

	/**
	 * Added to currentTurn, so each call counts as one quarter step.
	 */
	public static final int TURN_RIGTH = 1;
	public static final int TURN_LEFT = -1;

	// Mappaggio di ogni lato
	public final int TOP;
	/**
	 * TOP, BOTTOM, LEFT and RIGTH keep the unrotated attach states that drawing and sizing use;
	 * the turned* fields follow the rotations instead.
	 */
	public final int BOTTOM;
	public final int LEFT;
	public final int RIGTH;

	// Misure standard della bitmap e del rect
	private final float standardBitmapMeasureH;
	private final float standardBitmapMeasureW;
	private final float standardRectMeasure;

	// offset di disegno rispetto al canvas (per rotazioni)
	public float pieceAbsoluteOffsetX = 0;
	/**
	 * In rectangle units; turn subtracts it when centring pieceRect on a point, so the piece body
	 * rather than the tab lands at the point.
	 */
	public float pieceAbsoluteOffsetY = 0;
	/**
	 * In bitmap pixels; set to the tab size when the left or top side is male, so applyBox can
	 * draw the box inside the tab margins.
	 */
	public float bitmapOffsetX = 0;
	public float bitmapOffsetY = 0;

	// Misure di tutta la bitmap
	public float pieceBitmapWidth;
	public float pieceBitmapHeight;
	private float pieceRectHeight;
	private float pieceRectWidth;

	// misura di un dente
	private float plusH;
	/**
	 * One tab's size: the standard measure divided by difficult, for example 120 / 4 = 30.
	 */
	private float plusW;
	private float rectPlus;

	// controlli su come fare il taglio dell'immagine
	private int heightConuter = 3;
	/**
	 * These start at 3 and gain one per male tab along that dimension, so they stay within 3..5.
	 * drawLato uses them to choose a position array.
	 */
	private int widthCounter = 3;

	// Proprietà inerenti al giro del pezzo
	private boolean isRotate = false;
	/**
	 * Cycled by calculateTurnedOffset on each turn, so after rotations they give each screen
	 * side's current attach state.
	 */
	private int turnedTop;
	private int turnedBottom;
	private int turnedRigth;
	private int turnedLeft;

	/**
	 * Net quarter turns, with right turns positive; kept between -3 and 3 by the wrap in turn.
	 */
	public int currentTurn = 0;

	// Oggetti matrici di appoggio al rescale
	private Matrix mat;
	public Matrix pieceMat;

	// Bitmap e canvas del pezzo
	public Bitmap pieceBitmap;
	public RectF pieceRect;
	public Canvas pieceCanvas;

	public final int ID;

	/**
	 * Scratch bitmap. pieceConstructor paints white where pixels must be cleared; turn reuses it
	 * as the source copy. It is recycled after each of these uses.
	 */
	private Bitmap bitmapAppoggio;
	private Canvas appoggioCanvas;

	private final float difficult;

	/**
	 * Must be set through setFinishGameControllPoint before checkFinishGameControllPoint is
	 * called.
	 */
	private PointF finishGameControlPoint;

	public static final int ATTACH_STATE_MALE = 1;
	public static final int ATTACH_STATE_FEMALE = 2;
	public static final int ATTACH_STATE_NULL = -1;

	public PuzzlePiece(final int id, final float standardBitMeasureH, final float standardBitMeasureW, final float standardRectMeasure, final int attachStateTop,
			final int attachStateBottom, final int attachStateLeft, final int attachStateRight, final float difficult) {

		this.ID = id;

		this.standardBitmapMeasureH = standardBitMeasureH;
		this.standardBitmapMeasureW = standardBitMeasureW;
		this.standardRectMeasure = standardRectMeasure;

		this.turnedTop = attachStateTop;
		this.TOP = attachStateTop;
		this.turnedBottom = attachStateBottom;
		this.BOTTOM = attachStateBottom;
		this.turnedLeft = attachStateLeft;
		this.LEFT = attachStateLeft;
		this.turnedRigth = attachStateRight;
		this.RIGTH = attachStateRight;
		this.difficult = difficult;

		// Only sizes and pieceRect are computed here; no bitmap exists until drawPictureBitmap
		// runs.
		createPuzzlePieceBitmap();
	}

	private void createPuzzlePieceBitmap() {
		// Example: bitmap width 120, difficult 4, left and right both male gives plusW 30, width
		// 180 and widthCounter 5.
		plusH = standardBitmapMeasureH / difficult;
		plusW = standardBitmapMeasureW / difficult;
		rectPlus = standardRectMeasure / difficult;

		float w = standardBitmapMeasureW;
		float h = standardBitmapMeasureH;
		float rectH = standardRectMeasure;
		float rectW = standardRectMeasure;

		if (TOP == ATTACH_STATE_MALE) {
			h += plusH;
			rectH += rectPlus;
			heightConuter++;
			this.pieceAbsoluteOffsetY = rectPlus;
			this.bitmapOffsetY = plusH;
		}
		if (BOTTOM == ATTACH_STATE_MALE) {
			h += plusH;
			rectH += rectPlus;
			heightConuter++;
		}
		if (LEFT == ATTACH_STATE_MALE) {
			w += plusW;
			rectW += rectPlus;
			widthCounter++;
			this.pieceAbsoluteOffsetX = rectPlus;
			this.bitmapOffsetX = plusW;
		}
		if (RIGTH == ATTACH_STATE_MALE) {
			w += plusW;
			rectW += rectPlus;
			widthCounter++;
		}

		this.pieceBitmapHeight = h;
		this.pieceBitmapWidth = w;
		this.pieceRectHeight = rectH;
		this.pieceRectWidth = rectW;
		this.pieceRect = new RectF(0, 0, pieceRectWidth, pieceRectHeight);
	}

	/**
	 * TURN_LEFT moves the right side's state to the top, which matches a counter-clockwise turn;
	 * TURN_RIGTH moves left to top. Only the absolute offsets are recomputed; bitmapOffsetX/Y keep
	 * their unrotated values.
	 */
	private void calculateTurnedOffset(final int turnedDirection) {
		pieceAbsoluteOffsetX = 0;
		pieceAbsoluteOffsetY = 0;
		int t = 0;
		switch (turnedDirection) {
		case TURN_LEFT:
			t = turnedTop;
			turnedTop = turnedRigth;
			turnedRigth = turnedBottom;
			turnedBottom = turnedLeft;
			turnedLeft = t;
			break;
		case TURN_RIGTH:
			t = turnedTop;
			turnedTop = turnedLeft;
			turnedLeft = turnedBottom;
			turnedBottom = turnedRigth;
			turnedRigth = t;
			break;

		default:
			break;
		}
		if (turnedTop == ATTACH_STATE_MALE) {
			pieceAbsoluteOffsetY = rectPlus;
		}
		if (turnedLeft == ATTACH_STATE_MALE) {
			pieceAbsoluteOffsetX = rectPlus;
		}
	}

	/**
	 * The picture is stretched over the whole bitmap, tab margins included. It is then recycled,
	 * so callers cannot draw it again. The scratch bitmap takes the picture's config.
	 */
	public void drawPictureBitmap(final Bitmap pictureBitmap, final Paint drawPaint) {
		pieceBitmap = Bitmap.createBitmap((int) pieceBitmapWidth, (int) pieceBitmapHeight, Bitmap.Config.ARGB_8888);
		pieceCanvas = new Canvas(pieceBitmap);
		RectF bitmapRect = new RectF(0, 0, pieceBitmapWidth, pieceBitmapHeight);
		pieceCanvas.drawBitmap(pictureBitmap, null, bitmapRect, drawPaint);

		bitmapAppoggio = Bitmap.createBitmap((int) pieceBitmapWidth, (int) pieceBitmapHeight, pictureBitmap.getConfig());
		appoggioCanvas = new Canvas(bitmapAppoggio);
		pictureBitmap.recycle();
	}

	/**
	 * Draws the box over the body only. For example, width 180 with both sides male and plusW 30
	 * gives a box 120 wide starting at x = 30.
	 */
	public void applyBox(Bitmap box, Paint drawPaint) {
		float rectW = pieceBitmap.getWidth();

		if (LEFT == ATTACH_STATE_MALE)
			rectW -= plusW;
		if (RIGTH == ATTACH_STATE_MALE)
			rectW -= plusW;
		float rectH = pieceBitmap.getHeight();

		if (TOP == ATTACH_STATE_MALE)
			rectH -= plusH;
		if (BOTTOM == ATTACH_STATE_MALE)
			rectH -= plusH;
		RectF rect = new RectF(0, 0, rectW, rectH);
		rect.offsetTo(bitmapOffsetX, bitmapOffsetY);
		pieceCanvas.drawBitmap(box, null, rect, drawPaint);
	}

	/**
	 * Requires drawPictureBitmap first, for the canvases. The sides are drawn in order top, right,
	 * bottom, left, by rotating both canvases 0, 90, 180 and 270 degrees about the centre, so each
	 * side is drawn as if it were the top edge. The neighbouring side's state is passed on to
	 * decide where a tab shifts when only one end is widened.
	 */
	public void pieceConstructor(Bitmap aggancioBitmapMale, Bitmap aggancioBitmapFemale, Bitmap barra, Paint drawPaint) {
		boolean isMale = false;

		float zeroX = 0;
		float zeroY = 0;

		mat = appoggioCanvas.getMatrix();
		pieceMat = pieceCanvas.getMatrix();

		if (TOP == ATTACH_STATE_MALE) {
			isMale = true;
		} else {
			isMale = false;
		}
		if (isMale) {
			drawLato(widthCounter, LEFT, aggancioBitmapMale, drawPaint, zeroX, zeroY, isMale, true);
		} else if (TOP == ATTACH_STATE_FEMALE) {
			drawLato(widthCounter, LEFT, aggancioBitmapFemale, drawPaint, zeroX, zeroY, isMale, true);
		} else {
			drawBordo(barra, zeroX, zeroY, true);
		}

		mat.setRotate(90f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		appoggioCanvas.setMatrix(mat);
		pieceMat.setRotate(90f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		pieceCanvas.setMatrix(mat);
		// With a non-square bitmap, a 90-degree turn about the centre moves the top edge off the
		// bitmap's corner; these shifts put the strip back on the visible edge.
		zeroX = rotate();
		zeroY = -rotate();

		if (RIGTH == ATTACH_STATE_MALE) {
			isMale = true;
		} else {
			isMale = false;
		}
		if (isMale) {
			drawLato(heightConuter, TOP, aggancioBitmapMale, drawPaint, zeroX, zeroY, isMale, false);
		} else if (RIGTH == ATTACH_STATE_FEMALE) {
			drawLato(heightConuter, TOP, aggancioBitmapFemale, drawPaint, zeroX, zeroY, isMale, false);
		} else {
			drawBordo(barra, zeroX, zeroY, false);
		}

		// At 180 degrees the top edge lands exactly on the bottom edge, so no shift is needed.
		zeroX = 0;
		zeroY = 0;

		mat.setRotate(180f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		appoggioCanvas.setMatrix(mat);
		pieceMat.setRotate(180f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		pieceCanvas.setMatrix(mat);

		if (BOTTOM == ATTACH_STATE_MALE) {
			isMale = true;
		} else {
			isMale = false;
		}

		if (isMale) {
			drawLato(widthCounter, RIGTH, aggancioBitmapMale, drawPaint, zeroX, zeroY, isMale, true);
		} else if (BOTTOM == ATTACH_STATE_FEMALE) {
			drawLato(widthCounter, RIGTH, aggancioBitmapFemale, drawPaint, zeroX, zeroY, isMale, true);
		} else {
			drawBordo(barra, zeroX, zeroY, true);
		}

		mat.setRotate(270f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		appoggioCanvas.setMatrix(mat);
		pieceMat.setRotate(270f, bitmapAppoggio.getWidth() / 2.0f, bitmapAppoggio.getHeight() / 2.0f);
		pieceCanvas.setMatrix(mat);
		zeroX = rotate();
		zeroY = -rotate();

		if (LEFT == ATTACH_STATE_MALE) {
			isMale = true;
		} else {
			isMale = false;
		}
		if (isMale) {
			drawLato(heightConuter, BOTTOM, aggancioBitmapMale, drawPaint, zeroX, zeroY, isMale, false);
		} else if (LEFT == ATTACH_STATE_FEMALE) {
			drawLato(heightConuter, BOTTOM, aggancioBitmapFemale, drawPaint, zeroX, zeroY, isMale, false);
		} else {
			drawBordo(barra, zeroX, zeroY, false);
		}

		// Must run last, after all four sides have marked the scratch bitmap.
		finalizeBitmap();
	}

	/**
	 * Half the difference between the sides, signed: width 180 and height 150 give 15; width 150
	 * and height 180 give -15; a square gives 0.
	 */
	private float rotate() {
		float toReturn = 0;
		if (bitmapAppoggio.getHeight() > bitmapAppoggio.getWidth()) {
			toReturn = -((float) (bitmapAppoggio.getHeight() - bitmapAppoggio.getWidth()) / 2.0f);
		} else if (bitmapAppoggio.getHeight() < bitmapAppoggio.getWidth()) {
			toReturn = ((bitmapAppoggio.getWidth() - bitmapAppoggio.getHeight()) / 2.0f);
		}
		return toReturn;
	}

	/**
	 * counter is always 3..5 by construction, so posizione is always set. For 4, a female or
	 * absent neighbouring side picks the array that leaves slot 2 clear.
	 */
	private void drawLato(int counter, int left, Bitmap aggancio, Paint drawPaint, float zeroX, float zeroY, boolean isMale, boolean isWidth) {
		boolean[] posizione = null;
		switch (counter) {
		case 3:
			posizione = POS3;
			break;
		case 4:
			if (left == ATTACH_STATE_FEMALE || left == ATTACH_STATE_NULL) {
				posizione = POS4RIGHT_MALE;
			} else {
				posizione = POS4LEFT_MALE;
			}
			break;
		case 5:
			posizione = POS5;
			break;
		}
		drawSingleAggancio(aggancio, drawPaint, zeroX, zeroY, posizione, isMale, isWidth);
	}

	/**
	 * Draws a strip 3 px thick along the edge: the full width for top and bottom, the full height
	 * for sides drawn under 90 or 270 degrees.
	 */
	private void drawBordo(final Bitmap bordo, final float zeroX, final float zeroY, final boolean isWidth) {
		float recW;

		if (isWidth)
			recW = bitmapAppoggio.getWidth();
		else
			recW = bitmapAppoggio.getHeight();

		RectF rec = new RectF(0, 0, recW, 3);
		rec.offsetTo(zeroX, zeroY);

		pieceCanvas.drawBitmap(bordo, null, rec, new Paint());

	}

	/**
	 * Draws the tab on both canvases. On the scratch canvas it fills the parts of the edge strip
	 * on either side of the tab with drawPaint: white for male, so finalizeBitmap clears those
	 * pixels, and transparent for female. This changes the caller's paint colour. The tab
	 * rectangle is plusW by plusH whatever the orientation.
	 */
	private void drawSingleAggancio(final Bitmap aggancio, final Paint drawPaint, final float zeroX, final float zeroY, final boolean[] posizione, final boolean isMale, final boolean isWidth) {
		Paint paint = new Paint();

		if (isMale) {
			drawPaint.setColor(Color.WHITE);
		} else {
			drawPaint.setColor(Color.TRANSPARENT);
		}
		float plus;
		float lato;
		float rectH;
		float rectW;
		if (isWidth) {
			plus = plusW;
			lato = bitmapAppoggio.getWidth();
		} else {
			plus = plusH;
			lato = bitmapAppoggio.getHeight();
		}

		rectH = plusH;
		rectW = plusW;
		RectF aggancioRect = new RectF(0, 0, rectW, rectH);

		float offW = rectW / 2.0f;

		float centerAgg;
		if (posizione.length == 4) {

			// Example: lato 150 and plus 30 give centre 60; with slot 2 set it becomes 90.
			centerAgg = (lato - plus) / 2.0f;
			if (posizione[2]) {
				centerAgg += plus;
			}

			aggancioRect.offsetTo(centerAgg - offW + zeroX, zeroY);
			appoggioCanvas.drawBitmap(aggancio, null, aggancioRect, paint);
			pieceCanvas.drawBitmap(aggancio, null, aggancioRect, paint);
			RectF cancelRect = new RectF(0, 0, centerAgg - offW, rectH);
			cancelRect.offsetTo(zeroX, zeroY);
			appoggioCanvas.drawRect(cancelRect, drawPaint);

			RectF cancelRect1 = new RectF(0, 0, lato - (centerAgg + offW), rectH);
			cancelRect1.offsetTo(centerAgg + offW + zeroX, zeroY);
			appoggioCanvas.drawRect(cancelRect1, drawPaint);

		} else {
			// Example: lato 180 and offW 15 put the tab at 75..105. The left strip is 75 wide, and
			// because the tab is centred the same rectangle also fits the right strip.
			centerAgg = lato / 2.0f;

			aggancioRect.offsetTo(centerAgg - offW + zeroX, zeroY);
			appoggioCanvas.drawBitmap(aggancio, null, aggancioRect, paint);
			pieceCanvas.drawBitmap(aggancio, null, aggancioRect, paint);

			RectF cancelRect = new RectF(0, 0, centerAgg - offW, rectH);

			cancelRect.offsetTo(zeroX, zeroY);
			appoggioCanvas.drawRect(cancelRect, drawPaint);
			cancelRect.offsetTo(centerAgg + offW + zeroX, zeroY);
			appoggioCanvas.drawRect(cancelRect, drawPaint);
		}
	}

	/**
	 * The erasing reads the scratch bitmap, so it has to finish before the recycle.
	 */
	private void finalizeBitmap() {

		eraseSfondoColorTop();
		eraseSfondoColorLeft();
		eraseSfondoColorBottom();
		eraseSfondoColorRigth();
		bitmapAppoggio.recycle();
		pieceBitmap.prepareToDraw();
	}

	private void eraseSfondoColorTop() {
		int start = 0;
		int maxWidth = bitmapAppoggio.getWidth();
		int maxHeight = (int) plusH;
		eraseMask(maxHeight, maxWidth, start, start);
	}

	private void eraseSfondoColorLeft() {
		int maxHeight = bitmapAppoggio.getHeight();
		int maxWidth = (int) plusW;
		eraseMask(maxHeight, maxWidth, 0, 0);
	}

	private void eraseSfondoColorBottom() {
		// Covers the last plusH rows across the full width; the right pass likewise covers the
		// last plusW columns.
		int start = (int) (bitmapAppoggio.getHeight() - plusH);
		int maxWidth = bitmapAppoggio.getWidth();
		int maxHeight = bitmapAppoggio.getHeight();
		eraseMask(maxHeight, maxWidth, start, 0);
	}

	private void eraseSfondoColorRigth() {
		int start = (int) (bitmapAppoggio.getWidth() - plusW);
		int maxWidth = bitmapAppoggio.getWidth();
		int maxHeight = bitmapAppoggio.getHeight();
		eraseMask(maxHeight, maxWidth, 0, start);
	}

	/**
	 * x is the first row and z the first column. Only pixels that are exactly white on the scratch
	 * bitmap become transparent on the piece.
	 */
	private void eraseMask(final int maxHeight, final int maxWidth, final int x, final int z) {

		for (int i = x; i < maxHeight; i++) {
			for (int j = z; j < maxWidth; j++) {
				if (bitmapAppoggio.getPixel(j, i) == Color.WHITE) {
					pieceBitmap.setPixel(j, i, Color.TRANSPARENT);
				}
			}
		}
	}

	/**
	 * Clockwise: the source pixel (j, i) goes to (h-1-i, j), so the top-left corner ends at the
	 * top-right of the new h-wide bitmap.
	 */
	private void turnRigth(final int h, final int w, final boolean isSquare) {
		if (isSquare) {
			pieceCanvas = new Canvas(pieceBitmap);
			pieceMat = pieceCanvas.getMatrix();
			pieceMat.setRotate(90f, pieceCanvas.getWidth() / 2.0f, pieceCanvas.getHeight() / 2.0f);
			pieceCanvas.setMatrix(pieceMat);
			pieceCanvas.drawBitmap(bitmapAppoggio, null, new RectF(0, 0, pieceCanvas.getWidth(), pieceCanvas.getHeight()), new Paint());
		} else {
			int z = h - 1;
			for (int i = 0; i < h; i++) {
				for (int j = 0; j < w; j++) {
					pieceBitmap.setPixel(z, j, bitmapAppoggio.getPixel(j, i));
				}
				z--;
			}
		}
	}

	/**
	 * Counter-clockwise: the source pixel (j, i) goes to (i, w-1-j), so the top-left corner ends
	 * at the bottom-left.
	 */
	private void turnLeft(final int h, final int w, final boolean isSquare) {
		if (isSquare) {
			pieceCanvas = new Canvas(pieceBitmap);
			pieceMat = pieceCanvas.getMatrix();
			pieceMat.setRotate(-90f, pieceCanvas.getWidth() / 2.0f, pieceCanvas.getHeight() / 2.0f);
			pieceCanvas.setMatrix(pieceMat);
			pieceCanvas.drawBitmap(bitmapAppoggio, null, new RectF(0, 0, pieceCanvas.getWidth(), pieceCanvas.getHeight()), new Paint());
		} else {
			for (int i = 0; i < h; i++) {
				int z = w - 1;
				for (int j = 0; j < w; j++) {
					pieceBitmap.setPixel(i, z, bitmapAppoggio.getPixel(j, i));
					z--;
				}
			}
		}
	}

	public void turn(final PointF lastPoint, final int typeOfTurn) {
		// Each quarter turn swaps the rectangle's sides, so toggling is enough to know whether the
		// sides are currently swapped.
		isRotate = !isRotate;

		if (isRotate) {
			pieceRect.set(0, 0, pieceRectHeight, pieceRectWidth);
		} else {
			pieceRect.set(0, 0, pieceRectWidth, pieceRectHeight);
		}
		int h = pieceBitmap.getHeight();
		int w = pieceBitmap.getWidth();
		// The current image is copied into the scratch bitmap and a new bitmap is made with width
		// and height exchanged, which the turn methods then fill.
		bitmapAppoggio = pieceBitmap.copy(Bitmap.Config.ARGB_8888, true);
		pieceBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
		boolean isSquare = h == w;

		switch (typeOfTurn) {
		case TURN_LEFT:
			turnLeft(h, w, isSquare);
			break;
		case TURN_RIGTH:
			turnRigth(h, w, isSquare);
			break;
		}
		// Four turns in one direction bring the piece back to its start, so ±4 wraps to 0.
		currentTurn += typeOfTurn;
		if (currentTurn == 4 || currentTurn == -4)
			currentTurn = 0;
		// The turned piece's offsets and its rect's turned sides place it about the point.
		calculateTurnedOffset(typeOfTurn);
		// Without a point the rectangle keeps its old top-left corner and only its size changes.
		if (lastPoint != null)
			pieceRect.offsetTo((lastPoint.x - pieceRect.width() / 2.0f) - pieceAbsoluteOffsetX, (lastPoint.y - pieceRect.height() / 2.0f) - pieceAbsoluteOffsetY);

		bitmapAppoggio.recycle();
	}

	public void setFinishGameControllPoint(float x, float y) {
		this.finishGameControlPoint = new PointF(x, y);
	}

	/**
	 * True when the control point lies inside the piece's current rectangle.
	 */
	public boolean checkFinishGameControllPoint() {
		return this.pieceRect.contains(finishGameControlPoint.x, finishGameControlPoint.y);
	}

}
