/*
 * Robolectric tests of the 4x4 jigsaw opened from the game list. Each test waits until the table
 * offers 16 pieces and the preview dialog is showing. Pieces are chosen from the list dialog,
 * turned upright with the rotate buttons, then dragged and double-tapped into a cell by
 * MotionEvents sent to the puzzle frame. The tests cover a finished puzzle, a taken cell, drawing,
 * turning geometry, and rebuilding the pieces after a resize, a collection or a new picture.
 */
package sincro.bioparco.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static sincro.bioparco.Screens.open;
import static sincro.bioparco.Screens.waitFor;
import static sincro.bioparco.game.Giochi.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.RealPuzzleActivity;
import sincro.bioparco.game.activity.SelectGameActivity;
import sincro.bioparco.game.view.PuzzleView;
import sincro.bioparco.game.viewbean.PuzzlePiece;

/** The jigsaw, from the game list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealPuzzleTest {

	private RealPuzzleActivity jigsaw;
	private PuzzleView table;
	/**
	 * This is the event time for gestures. Each place() call moves it on by ten seconds, so the
	 * taps of one placement never fall near those of the previous one.
	 */
	private long time = 1000;

	@Before
	public void openFromTheGameList() throws Exception {
		SelectGameActivity list = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		jigsaw = open(list, list.findViewById(R.id.ibt_real_puzzle), RealPuzzleActivity.class);
		table = jigsaw.findViewById(R.id.puzzleView);
		waitForPieces();
	}

	private void waitForPieces() throws InterruptedException {
		// The list must hold all 16 pieces and currentBitmap must be null, both in the same check.
		waitFor(() -> table.indexList.size() == 16 && ReflectionHelpers.getField(jigsaw, "currentBitmap") == null);
		assertTrue(dialog(jigsaw, "show_puzzle_image").isShowing());
	}

	private float cell() {
		return (Float) ReflectionHelpers.getField(table, "pieceRectMeasure");
	}

	private void touch(int action, float x, float y, long at) {
		// The events go to the frame that holds the table, with a down time of 0 and the given
		// event time.
		jigsaw.findViewById(R.id.puzzleFrame).dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0));
	}

	private void click(int id) {
		jigsaw.findViewById(id).performClick();
		// Runs the work the click posted, so the next step sees its result.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses the piece from the list, turns it back and drags it onto its cell. */
	private PuzzlePiece take(int index) {
		click(R.id.bt_select_piece);
		AdapterView<?> pieces = dialog(jigsaw, "puzzle list dialog").findViewById(R.id.lv_piece_list);
		// The list dialog shows the pieces in indexList order, so a piece's row is its position in
		// indexList.
		int row = table.indexList.indexOf(index);
		pieces.performItemClick(pieces.getAdapter().getView(row, null, pieces), row, row);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		PuzzlePiece piece = table.currentPiece;
		assertEquals(index, piece.ID);
		// A positive turn is undone with the left button and a negative one with the right, one
		// click per step, until the piece is upright.
		while (piece.currentTurn != 0) {
			click(piece.currentTurn > 0 ? R.id.bt_gira_sinistra : R.id.bt_gira_destra);
		}
		return piece;
	}

	/** Drags the piece in hand to the cell and double-taps it there. */
	private void place(int column, int row) {
		RectF body = table.currentPiece.pieceRect;
		// The centre of the target cell; for example, column 2 with cells of 100 gives x = 250.
		float x = (column + 0.5f) * cell(), y = (row + 0.5f) * cell();
		// The piece is grabbed at its centre, moved to the cell over 200 ms and released there.
		touch(MotionEvent.ACTION_DOWN, body.centerX(), body.centerY(), time);
		touch(MotionEvent.ACTION_MOVE, x, y, time + 200);
		touch(MotionEvent.ACTION_UP, x, y, time + 210);
		// Two taps 100 ms apart, starting 790 ms after the release, make the double tap that fixes
		// the piece.
		for (int tap = 0; tap < 2; tap++) {
			touch(MotionEvent.ACTION_DOWN, x, y, time + 1000 + tap * 100);
			touch(MotionEvent.ACTION_UP, x, y, time + 1050 + tap * 100);
		}
		time += 10000;
	}

	@Test
	public void everyPieceHomeAndUnturnedFinishesThePuzzle() {
		for (int index = 0; index < 16; index++) {
			take(index);
			// The last piece is placed turned one step to the right, so the puzzle is not finished
			// and no toast has been shown yet.
			if (index == 15) {
				click(R.id.bt_gira_destra);
			}
			place(index % 4, index / 4);
			assertNull(table.currentPiece);
		}
		assertEquals(16, table.playerList.size());
		assertNull(ShadowToast.getTextOfLatestToast());

		PuzzlePiece last = table.playerList.get(15);
		RectF home = new RectF(last.pieceRect);
		// A press held for a second on a placed piece takes it back into hand and enables turning.
		touch(MotionEvent.ACTION_DOWN, home.centerX(), home.centerY(), time);
		touch(MotionEvent.ACTION_UP, home.centerX(), home.centerY(), time + 1000);
		assertSame(last, table.currentPiece);
		assertTrue(jigsaw.findViewById(R.id.bt_gira_sinistra).isEnabled());
		// Turning left undoes the earlier right turn, so placing the piece again finishes the
		// puzzle.
		click(R.id.bt_gira_sinistra);
		place(3, 3);
		assertEquals("Complimenti hai terminato il puzzle", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTakenCellKeepsThePieceInHandAndEliminaPutsItBack() {
		take(5);
		place(1, 1);
		take(6);
		// Cell (1,1) already holds piece 5, so piece 6 stays in hand and choosing another piece is
		// disabled.
		place(1, 1);
		assertEquals(6, table.currentPiece.ID);
		assertFalse(jigsaw.findViewById(R.id.bt_select_piece).isEnabled());

		click(R.id.bt_elimina_pezzo);
		assertNull(table.currentPiece);
		assertTrue(table.indexList.contains(6));
		// 15 is the 16 pieces less piece 5, which is on the board; piece 6 is back in the list.
		assertEquals(15, table.indexList.size());
		assertTrue(jigsaw.findViewById(R.id.bt_select_piece).isEnabled());
		assertFalse(jigsaw.findViewById(R.id.bt_elimina_pezzo).isEnabled());
	}

	/** The board washes its picture with the acqua colour, which lets the picture show through. */
	@Test
	public void theBoardShowsItsPictureUnderAnAcquaWash() {
		Bitmap drawn = Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888);
		table.draw(new Canvas(drawn));
		int pixel = drawn.getPixel((int) cell() / 2, (int) cell() / 2);
		// The pixel's hex value is the failure message; the thresholds accept any pixel that is
		// strongly green and blue with some red.
		assertTrue(Integer.toHexString(pixel), Color.green(pixel) >= 0x70 && Color.blue(pixel) >= 0x70 && Color.red(pixel) >= 0x20);
	}

	/** A piece turned about a point, with no tab on its new top and left, stands centred on it. */
	@Test
	public void aTurnedPieceStaysCentredOnThePoint() {
		PuzzlePiece piece = new PuzzlePiece(0, 40, 40, 40, PuzzlePiece.ATTACH_STATE_NULL, PuzzlePiece.ATTACH_STATE_FEMALE,
				PuzzlePiece.ATTACH_STATE_NULL, PuzzlePiece.ATTACH_STATE_MALE, 4);
		piece.drawPictureBitmap(Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888), new Paint());
		piece.turn(new PointF(100, 100), PuzzlePiece.TURN_RIGTH);
		// Turning swaps the 50 x 40 picture to 40 wide and 50 tall, centred on (100,100): 80 to
		// 120 across and 75 to 125 down.
		assertEquals(new RectF(80, 75, 120, 125), piece.pieceRect);
	}

	@Test
	public void aNewSizeAfterLoadingBuildsThePiecesAgain() throws Exception {
		take(0);
		place(0, 0);
		// Shrinks the table by 20 pixels each way after a piece is placed; the pieces are built
		// again for the new size, so the board is empty.
		table.layout(table.getLeft(), table.getTop(), table.getRight() - 20, table.getBottom() - 20);
		waitForPieces();
		assertEquals(0, table.playerList.size());
	}

	/** The image decoded on resume is still there when the board gets its size after a collection. */
	@Test
	public void theImageOutlastsACollectionBeforeTheBoardIsMeasured() throws Exception {
		ActivityController<RealPuzzleActivity> controller = Robolectric.buildActivity(RealPuzzleActivity.class)
				.create().start().resume();
		// A collection runs between resume, where the image is decoded, and visible, where the
		// table first gets its size.
		System.gc();
		controller.visible();
		jigsaw = controller.get();
		table = jigsaw.findViewById(R.id.puzzleView);
		waitForPieces();
	}

	@Test
	public void anotherPictureRebuildsThePieces() throws Exception {
		take(0);
		place(0, 0);
		click(R.id.bt_select_image);
		AdapterView<?> pictures = dialog(jigsaw, "select puzzle dialog").findViewById(R.id.lv_piece_list);
		// Row 0 of the picture list is the bison image, as the assertion below checks.
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		waitForPieces();
		assertEquals(0, table.playerList.size());
		assertEquals("bisonte_puzzle.jpg", ReflectionHelpers.getField(jigsaw, "currentBitmapFileName"));
		View shown = dialog(jigsaw, "show_puzzle_image").getWindow().getDecorView();
		assertTrue(shown.findViewById(R.id.iv_popup_puzzle).isShown());
	}
}
