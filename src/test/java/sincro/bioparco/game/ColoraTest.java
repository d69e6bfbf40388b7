/*
 * Drives the colouring game, opened from the game list, through real touch events and dialog
 * clicks. It checks the painted layer's pixels, read by reflection, after palette, eraser, brush
 * and picture changes. It also checks the zoom limits and JPEG saving under external storage in a
 * "Bioparco" folder. `click` and `pick` idle the main looper after acting, so dialogs shown or
 * dismissed by a click are settled before the next step.
 */
package sincro.bioparco.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sincro.bioparco.Screens.open;
import static sincro.bioparco.game.Giochi.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.GameDisegnoActivity;
import sincro.bioparco.game.activity.SelectGameActivity;
import sincro.bioparco.game.view.ColoraView;

/** Colouring, from the game list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoraTest {

	/**
	 * Set anew by `openFromTheGameList` before every test.
	 */
	private GameDisegnoActivity colora;
	private ColoraView view;

	@Before
	public void openFromTheGameList() {
		SelectGameActivity list = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		// `open` asserts the click was handled and starts the activity the list asked for, so the
		// screen is reached as a user reaches it.
		colora = open(list, list.findViewById(R.id.ibt_colora_game), GameDisegnoActivity.class);
		view = colora.findViewById(R.id.sv_colora);
	}

	/**
	 * Takes x,y pairs. The first pair is a press, the others are moves, and a release repeats the
	 * last point. For example `stroke(60, 120)` is a press and release at one spot, which paints a
	 * single dot.
	 */
	private void stroke(int... xy) {
		View frame = colora.findViewById(R.id.frame_disegna);
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Events go to the frame around the drawing view, so the test also covers how the
			// frame passes touches on. The event time grows with i to keep the moves in order.
			frame.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
	}

	private void click(int id) {
		colora.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private void pick(String tag, int gridId, int position) {
		AdapterView<?> grid = dialog(colora, tag).findViewById(gridId);
		// The row is taken from the laid-out grid. The height check proves the dialog was really
		// measured and shown before the item is clicked.
		View row = grid.getChildAt(position);
		assertTrue(row.getHeight() > 0);
		grid.performItemClick(row, position, position);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks save, types the name, confirms and returns the path the image is expected at. It does
	 * not check that the file was written, because an empty or repeated name must leave the disk
	 * unchanged.
	 */
	private File save(String name) {
		click(R.id.bt_colora_salva);
		((EditText) dialog(colora, "save image").findViewById(R.id.et_salvataggio)).setText(name);
		dialog(colora, "save image").findViewById(R.id.bt_salvataggio_ok).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return new File(new File(Environment.getExternalStorageDirectory(), "Bioparco"), name + ".jpg");
	}

	private int painted(int x, int y) {
		// `saveBitmap` holds only what was painted, so an untouched pixel reads
		// `Color.TRANSPARENT`.
		return ((Bitmap) ReflectionHelpers.getField(view, "saveBitmap")).getPixel(x, y);
	}

	@Test
	public void aStrokeInThePaletteColourIsSavedAsJpeg() throws Exception {
		click(R.id.bt_colora_tratto_color);
		// Palette position 0 must give a strongly red colour, as the pixel check below requires.
		pick("tavolozza dialog", R.id.grid_colori, 0);
		// A horizontal line at y = 60 from x = 40 to 160, which covers the seven samples x = 40,
		// 60, … 160 read later.
		stroke(40, 60, 80, 60, 120, 60, 160, 60);
		File saved = save("disegno");
		assertTrue(saved.exists());
		byte[] bytes = Files.readAllBytes(saved.toPath());
		Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(view.getWidth(), jpeg.getWidth());
		for (int x = 40; x <= 160; x += 20) {
			int pixel = jpeg.getPixel(x, 60);
			// JPEG is lossy, so the colour is checked with margins: red above 200, green and blue
			// below 60.
			assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
		}
	}

	@Test
	public void eraserClearsAndThePaletteLeavesIt() {
		click(R.id.bt_colora_tratto_color);
		// Grid position 8 is the ninth swatch, which must be `R.color.tav9`.
		pick("tavolozza dialog", R.id.grid_colori, 8);
		stroke(60, 120);
		assertEquals(colora.getColor(R.color.tav9), painted(60, 120));
		click(R.id.bt_colora_gomma);
		// The eraser button is disabled while the eraser is the active tool.
		assertFalse(colora.findViewById(R.id.bt_colora_gomma).isEnabled());
		stroke(60, 120);
		// Erasing over a painted dot makes the pixel transparent again, not white.
		assertEquals(Color.TRANSPARENT, painted(60, 120));

		click(R.id.bt_colora_tratto_color);
		pick("tavolozza dialog", R.id.grid_colori, 8);
		// Picking a colour leaves eraser mode, which enables the eraser button again.
		assertTrue(colora.findViewById(R.id.bt_colora_gomma).isEnabled());
		stroke(60, 120);
		assertEquals(colora.getColor(R.color.tav9), painted(60, 120));
	}

	@Test
	public void theBrushSizeReachesTheStroke() {
		stroke(100, 100);
		// With the default brush a dot does not reach 12 pixels from its centre.
		assertEquals(Color.TRANSPARENT, painted(100 + 12, 100));
		click(R.id.bt_colora_penna);
		// Brush 1, the one in use, is shown disabled in the brush dialog.
		assertFalse(dialog(colora, "pennello dialog").findViewById(R.id.bt_pennello_1).isEnabled());
		dialog(colora, "pennello dialog").findViewById(R.id.bt_pennello_6).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		stroke(100, 200);
		// After brush 6 is picked, the same 12-pixel offset is painted, so the chosen size reaches
		// the stroke.
		assertTrue(painted(100 + 12, 200) != Color.TRANSPARENT);
	}

	@Test
	public void zoomStopsAtOneAndThreeAndTheHandNeedsZoom() {
		View piu = colora.findViewById(R.id.bt_colora_zoom_piu);
		View meno = colora.findViewById(R.id.bt_colora_zoom_meno);
		View mano = colora.findViewById(R.id.bt_colora_mano);
		// At zoom 1 both zoom-out and the hand tool are disabled.
		assertFalse(meno.isEnabled());
		assertFalse(mano.isEnabled());
		click(R.id.bt_colora_zoom_piu);
		assertTrue(mano.isEnabled());
		click(R.id.bt_colora_zoom_piu);
		click(R.id.bt_colora_zoom_piu);
		// Three clicks from level 1 leave the level at 3, so it never goes past 3; plus is then
		// disabled.
		assertEquals(3, view.getZoomLevel());
		assertFalse(piu.isEnabled());
		click(R.id.bt_colora_zoom_meno);
		click(R.id.bt_colora_zoom_meno);
		click(R.id.bt_colora_zoom_meno);
		// Three clicks back leave level 1, and the hand tool is disabled again.
		assertEquals(1, view.getZoomLevel());
		assertFalse(mano.isEnabled());
	}

	@Test
	public void aNameAlreadySavedIsRefusedAndAnEmptyNameWritesNothing() throws Exception {
		File first = save("giraffa");
		byte[] kept = Files.readAllBytes(first.toPath());
		// The canvas is changed, so a second save with the same name would give different bytes if
		// it overwrote the file.
		stroke(10, 10, 200, 200);
		save("giraffa");
		assertArrayEquals(kept, Files.readAllBytes(first.toPath()));
		// The repeated name is refused with a toast containing "gia presente".
		assertTrue(ShadowToast.getTextOfLatestToast().contains("gia presente"));

		save("");
		// The empty name added no file, so the folder still holds only the first save.
		assertEquals(1, first.getParentFile().list().length);
	}

	@Test
	public void aNewPictureClearsThePaintedLayer() {
		stroke(30, 30, 90, 90);
		assertTrue(painted(60, 60) != Color.TRANSPARENT);
		click(R.id.bt_colora_cambia_immagine);
		// Choosing a background from the picture dialog empties the painted layer.
		pick("select image", R.id.grid_sfondi, 0);
		assertEquals(Color.TRANSPARENT, painted(60, 60));
	}
}
