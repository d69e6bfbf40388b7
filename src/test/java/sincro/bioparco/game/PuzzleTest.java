/*
 * Robolectric tests that drive the 3x3 sliding puzzle, reached through its menu, by dispatching
 * touch events at piece centres and reading the board's private fields with ReflectionHelpers. The
 * drawing thread posts work to the main looper, so frames() alternately advances the looper and
 * yields until a condition holds. Slots are numbered row by row, slot = row * 3 + column, as
 * beside() and the coordinate checks assume. solution() computes a shortest tap sequence from the
 * current board, and the shuffle tests check move parity on boards built by hand.
 */
package sincro.bioparco.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sincro.bioparco.Screens.open;
import static sincro.bioparco.game.Giochi.CLOSE_DIALOG;
import static sincro.bioparco.game.Giochi.GAME_DIALOG;
import static sincro.bioparco.game.Giochi.click;
import static sincro.bioparco.game.Giochi.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.GamePuzzle;
import sincro.bioparco.game.activity.MenuPuzzle;
import sincro.bioparco.game.view.PuzzleSurfaceView;
import sincro.bioparco.game.viewbean.PieceOffset;

/** The sliding puzzle on its own drawing thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

	private GamePuzzle game;
	/**
	 * The helpers read the private fields pieceList, emptyPiece, gameTableMeasure, gameTableOffX
	 * and gameTableOffY by name, so they must match the view's fields.
	 */
	private PuzzleSurfaceView board;

	@Before
	public void open3x3() throws Exception {
		Giochi.loadData();
		MenuPuzzle menu = Robolectric.buildActivity(MenuPuzzle.class).setup().get();
		game = open(menu, menu.findViewById(R.id.bt_menu_game_gioca), GamePuzzle.class);
		board = game.findViewById(R.id.puzzle_sv);
		// pieceList is null until the board has built its pieces, and every helper below reads it,
		// so setup waits here before any test starts.
		frames(() -> ReflectionHelpers.getField(board, "pieceList") != null);
	}

	@After
	public void stopDrawing() {
		board.stopDrawThread();
	}

	/** Lets the drawing thread post its frames and runs them, until the condition holds. */
	private static void frames(BooleanSupplier condition) throws InterruptedException {
		// A 20-second budget, after which the assertTrue fails with "timed out" instead of looping
		// forever.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idleFor advances the Robolectric clock by 2 ms and runs the main-looper tasks that
			// fall due; the yield then lets the drawing thread run before the condition is checked
			// again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
			Thread.yield();
		}
	}

	private List<PieceOffset> pieces() {
		return ReflectionHelpers.getField(board, "pieceList");
	}

	private PieceOffset empty() {
		return ReflectionHelpers.getField(board, "emptyPiece");
	}

	private int cell() {
		// A cell is a third of the table's measure; for example, a table of 900 gives cells of
		// 300.
		return (Integer) ReflectionHelpers.getField(board, "gameTableMeasure") / 3;
	}

	/** Taps the piece that stands in the slot. */
	private PieceOffset tap(int slot) {
		for (PieceOffset piece : pieces()) {
			// A piece's id is the slot it stands in, not a fixed identity; it changes as the piece
			// moves.
			if (piece.getId() == slot) {
				// The piece's table-relative position, plus the table offset, plus half a cell
				// gives the screen centre of its cell; for example, x 300, offset 20 and cell 300
				// give 470.
				int x = piece.getX() + (Integer) ReflectionHelpers.getField(board, "gameTableOffX") + cell() / 2;
				int y = piece.getY() + (Integer) ReflectionHelpers.getField(board, "gameTableOffY") + cell() / 2;
				long now = SystemClock.uptimeMillis();
				// A down and an up at the same point and time make a tap, sent through
				// dispatchTouchEvent as a real touch is.
				board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				return piece;
			}
		}
		// The slot of the empty cell holds no piece, so tapping it ends here unless a sliding
		// piece has already taken that id.
		throw new AssertionError("no piece in slot " + slot);
	}

	private static boolean beside(int a, int b) {
		// Two slots are neighbours when their rows and columns differ by one in total; slots 2 and
		// 3 are not, since 2 is row 0, column 2 and 3 is row 1, column 0, a distance of 1 + 2 = 3.
		return Math.abs(a / 3 - b / 3) + Math.abs(a % 3 - b % 3) == 1;
	}

	/** The moves of the empty slot that bring the board home, found by a breadth-first search. */
	private String solution() {
		char[] start = new char[9];
		for (int i = 0; i < pieces().size(); i++) {
			// start[slot] holds the pieceList index of the piece in that slot as a digit, with '8'
			// for the empty cell, so home means piece i in slot i and the empty cell in slot 8.
			start[pieces().get(i).getId()] = (char) ('0' + i);
		}
		start[empty().getId()] = '8';
		Map<String, String> from = new HashMap<String, String>();
		ArrayDeque<String> queue = new ArrayDeque<String>();
		// from maps each reached state to the slots the empty cell moved into to reach it; storing
		// the path also marks the state as seen.
		from.put(new String(start), "");
		queue.add(new String(start));
		while (!queue.isEmpty()) {
			String state = queue.poll();
			// The search is breadth-first, so the first time home is polled, its path is a
			// shortest one.
			if (state.equals("012345678")) {
				return from.get(state);
			}
			int hole = state.indexOf('8');
			for (int slot = 0; slot < 9; slot++) {
				if (beside(hole, slot)) {
					char[] next = state.toCharArray();
					// Swapping moves the piece in slot into the hole. The slot appended to the
					// path is the one to tap: with the hole at 4 and slot 1, the path gains '1'
					// and tap(1) slides that piece down.
					next[hole] = next[slot];
					next[slot] = '8';
					if (!from.containsKey(new String(next))) {
						from.put(new String(next), from.get(state) + slot);
						queue.add(new String(next));
					}
				}
			}
		}
		// Reached only after every state reachable from the start (9!/2 = 181440 for a 3x3 board)
		// has been polled without meeting home.
		throw new AssertionError("a board that cannot be solved");
	}

	@Test
	public void aPieceBesideTheEmptyCellSlidesThere() throws Exception {
		int hole = empty().getId();
		// Picks a neighbour of the hole: slot 1 when the hole is 0, the slot above when the hole
		// is in the left column (3 gives 0, 6 gives 3), and otherwise the slot to the left (5
		// gives 4).
		int slot = hole == 0 ? 1 : hole - (hole % 3 == 0 ? 3 : 1);
		PieceOffset piece = tap(slot);
		assertTrue(piece.isMoving());
		frames(() -> !piece.isMoving());
		assertEquals(hole, piece.getId());
		assertEquals(slot, empty().getId());
		// Once still, a piece stands at its hole's column * cell and row * cell, relative to the
		// table.
		assertEquals((hole % 3) * cell(), piece.getX());
		assertEquals((hole / 3) * cell(), piece.getY());
		Bitmap drawn = ((stubs.ShadowDrawnSurfaceView) org.robolectric.shadow.api.Shadow.extract(board)).getSurfaceBitmap();
		assertNotNull(drawn);
	}

	@Test
	public void onlyAPieceBesideTheEmptyCellMovesAndASlidingPieceIgnoresTaps() throws Exception {
		int hole = empty().getId();
		for (int slot = 0; slot < 9; slot++) {
			// Every slot that is neither the hole nor next to it; tapping its piece must not start
			// a slide.
			if (slot != hole && !beside(slot, hole)) {
				assertFalse(tap(slot).isMoving());
			}
		}
		// hole + 1 is beside the hole only in the same row: hole 4 gives 5, but hole 8 would give
		// 9, which is not beside, so 7 is used.
		int slot = beside(hole, hole + 1) ? hole + 1 : hole - 1;
		PieceOffset piece = tap(slot);
		// The sliding piece already carries the hole's id, so this tap lands on a piece in motion,
		// and it must leave the empty cell where the first tap put it.
		tap(hole);
		assertEquals(slot, empty().getId());
		frames(() -> !piece.isMoving());
		assertEquals(hole, piece.getId());
	}

	@Test
	public void aBoardBroughtHomeCompletesTheStage() throws Exception {
		// Each character is a slot digit. The test waits for each slide to end before the next
		// tap, since a sliding piece ignores taps.
		for (char slot : solution().toCharArray()) {
			PieceOffset piece = tap(slot - '0');
			frames(() -> !piece.isMoving());
		}
		// The completion dialog appears through posted work, so the looper is run until the
		// fragment exists.
		frames(() -> game.getSupportFragmentManager().findFragmentByTag(GAME_DIALOG) != null);
		assertEquals(1000L, (long) (Long) ReflectionHelpers.getField(game, "score"));
		View next = dialog(game, GAME_DIALOG).getWindow().getDecorView();
		assertEquals("giraffa", ((TextView) next.findViewById(R.id.tv_popup_game_next_ani_nome)).getText().toString());
		// The dialog's left button starts the next stage with the animal the dialog named.
		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		assertEquals("giraffa", game.currentAnimal.getFileName());
		frames(() -> pieces().stream().noneMatch(PieceOffset::isMoving));
	}

	/** Paused and continued, the game draws on a new thread, which stopping waits for. */
	@Test
	public void aDrawingThreadStartedAgainIsWaitedForWhenItStops() throws Exception {
		// Pausing shows GAME_DIALOG; its left button continues, which starts a new drawing thread.
		game.findViewById(R.id.bt_game_pause).performClick();
		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		// Read after continuing, so this is the new thread, not the one from setup.
		Thread drawing = ReflectionHelpers.getField(board, "thread");
		assertTrue(drawing.isAlive());
		assertFalse((Boolean) ReflectionHelpers.getField(board, "isFinish"));
		board.stopDrawThread();
		// The join is bounded to one second, so a thread that does not stop fails the assertion
		// below rather than hanging the test.
		drawing.join(1000);
		assertFalse(drawing.isAlive());
	}

	/** The music, still being loaded when the game pauses, is stopped with the game. */
	@Test
	public void musicLoadedAsTheGamePausesStopsWithIt() throws Exception {
		// Every media source now takes 500 ms to look up and reports a one-hour duration, so the
		// player is still loading when pause runs.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return new ShadowMediaPlayer.MediaInfo(3600000, 0);
		});
		ActivityController<GamePuzzle> controller = Robolectric.buildActivity(GamePuzzle.class).setup();
		controller.pause();
		long end = System.currentTimeMillis() + 5000;
		// player stays null until loading finishes off the test thread, so this waits in real
		// time, up to five seconds.
		while (controller.get().player == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// END is the state a ShadowMediaPlayer reaches once it has been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().player).getState());
	}

	/** After the tenth stage, "ricomincia" starts a game with no score and the clock at zero. */
	@Test
	public void aNewGameAfterTheLastStageStartsFromNothing() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Stage 10 with a stored score of 20000, and a saved game whose clock started 120 seconds
		// ago.
		context.getSharedPreferences("puzzle", Context.MODE_PRIVATE).edit().putInt("tag stage", 10).putLong("tag_score", 20000).commit();
		context.getSharedPreferences("game_puzzle", Context.MODE_PRIVATE).edit().putBoolean("gameSaved", true)
				.putLong("elapsedTime", SystemClock.elapsedRealtime() - 120 * 1000L).commit();
		GamePuzzle last = Robolectric.buildActivity(GamePuzzle.class).setup().get();
		// After the ok button, the clock shows the saved 120 seconds as 02:00.
		click(last, CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
		assertEquals("02:00", last.crono.getText().toString());
		last.onPuzzleComplete();
		// The expected score is the stored 20000, plus 10000, less 120 for the two minutes on the
		// clock: 29880.
		assertEquals(20000L + 10000 - 120, (long) (Long) ReflectionHelpers.getField(last, "score"));

		click(last, GAME_DIALOG, R.id.bt_popup_game_left);
		assertEquals(0L, (long) (Long) ReflectionHelpers.getField(last, "score"));
		assertEquals("00:00", last.crono.getText().toString());
		// This activity is not the one in game, so the @After method would not stop its thread.
		last.<PuzzleSurfaceView>findViewById(R.id.puzzle_sv).stopDrawThread();
	}

	/** Shuffles the pieces of a board of side n, whose empty cell stays at home, by the named method; true when the board can be solved. */
	private boolean shuffledBoardIsSolvable(int n, String shuffle) {
		// The parity count reads only piece ids, so a 3x3 bitmap is enough for every piece.
		Bitmap bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		int last = n * n - 1;
		PieceOffset[] array = new PieceOffset[last];
		for (int i = 0; i < last; i++) {
			// Piece i starts at column i % n, row i / n, with cells 10 pixels wide, so the array
			// begins at home.
			array[i] = new PieceOffset(RuntimeEnvironment.getApplication(), i, (i % n) * 10, (i / n) * 10, bitmap);
		}
		ReflectionHelpers.setField(board, "emptyPiece", new PieceOffset(RuntimeEnvironment.getApplication(), last, (n - 1) * 10, (n - 1) * 10, bitmap));
		// After the call, array[i].getId() is read as the slot in which piece i stands.
		ReflectionHelpers.callInstanceMethod(board, shuffle, ClassParameter.from(PieceOffset[].class, array));
		int inversions = 0;
		int[] slots = new int[last + 1];
		for (int i = 0; i < last; i++) {
			// slots[s] is the piece number plus one, so 0 marks the one slot with no piece, the
			// empty cell, which the count skips.
			slots[array[i].getId()] = i + 1;
		}
		for (int a = 0; a <= last; a++) {
			for (int b = a + 1; b <= last; b++) {
				// Counts the pairs of slots, in reading order, whose pieces stand out of order;
				// pieces 2 and 1 in slots 0 and 1 make one inversion.
				if (slots[a] != 0 && slots[b] != 0 && slots[a] > slots[b]) {
					inversions++;
				}
			}
		}
		// With the empty cell in the bottom-right corner, an even count means the board can be
		// solved, for odd and even sides alike.
		return inversions % 2 == 0;
	}

	@Test
	public void theNineShuffleAlwaysLeavesASolvableBoard() throws Exception {
		for (int round = 0; round < 200; round++) {
			// Repeated so that many different orders produced by the shuffle are checked.
			assertTrue(shuffledBoardIsSolvable(3, "nineShuffle"));
		}
	}

	/** Stages 6-10: with the empty cell at home, a 4x4 board can be solved only when the pieces' permutation is even. */
	@Test
	public void theSixteenShuffleAlwaysLeavesASolvableBoard() throws Exception {
		for (int round = 0; round < 400; round++) {
			assertTrue(shuffledBoardIsSolvable(4, "shuffleArray"));
		}
	}
}
