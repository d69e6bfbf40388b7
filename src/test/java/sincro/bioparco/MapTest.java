/*
 * Opens the map screen from the home button and checks three things. Its overlays are the plan, a
 * marker layer of nine pins and the device position. A tap on a pin shows a one-view balloon whose
 * button starts the detail screen for that plant or animal. Following the device position is
 * switched on and off with the activity's resume and pause.
 */
package sincro.bioparco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sincro.bioparco.Screens.fromHome;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.GeoPosition;
import sincro.bioparco.data.bean.Pianta;
import sincro.bioparco.overlay.MappaOverlay;
import sincro.bioparco.overlay.Markers;

/** The map: the plan, a pin per position, a tapped pin's balloon opening the animal or plant. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Builds the home screen, clicks its map button, starts the map activity from the intent that
	 * click recorded, and returns its map view.
	 */
	private static MapView map() {
		return fromHome(R.id.buttonMappa, MappaActivity.class).findViewById(R.id.mappa);
	}

	/** Taps just above the point, inside its pin, and clicks the balloon's button. */
	private static Intent tapPin(MapView map, GeoPosition position, String title) {
		// The projection turns the geographic point into screen pixels for the map's current
		// centre and zoom; the null argument lets it return a new Point.
		Point p = map.getProjection().toPixels(position.getGeoPoint(), null);
		// The touch goes in 5 pixels above the anchor point, so it lands on the pin's drawn body
		// rather than on its bottom edge.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		// The release comes 50 ms after the press at the same spot, so the map sees a plain tap
		// rather than a drag.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		// The balloon is added as a child of the map view, so exactly one child means one balloon
		// is open.
		assertEquals(1, map.getChildCount());
		assertEquals(title, ((TextView) map.getChildAt(0).findViewById(R.id.balloonTitle)).getText().toString());
		assertTrue(map.getChildAt(0).findViewById(R.id.balloonButton).performClick());
		// The started intent is read from the application's shadow and not from the activity's,
		// since the balloon lives in the map view.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CDIPhotoActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void pinsOpenTheirAnimalOrPlant() {
		MapView map = map();
		java.util.List<Overlay> overlays = map.getOverlays();
		// The overlay order matters: later tests and
		// `theDevicePositionIsFollowedOnlyWhileTheMapIsShown` reach the position overlay by index
		// 2.
		assertEquals(3, overlays.size());
		assertTrue(overlays.get(0) instanceof MappaOverlay);
		// The marker overlay must hold 6 + 3 = 9 items, one per position.
		assertEquals(6 + 3, ((Markers) overlays.get(1)).size());
		assertTrue(overlays.get(2) instanceof MyLocationOverlay);

		Intent pianta = tapPin(map, GeoPosition.translate(41.917650, 12.486450), "Palma nana");
		assertEquals("pianta", pianta.getStringExtra("sezione"));
		assertEquals("Palma nana", ((Pianta) pianta.getSerializableExtra("oggetto")).getTitle());

		// The second tap also checks that closing nothing in between still leaves one balloon,
		// because `tapPin` asserts a single child again.
		Intent animale = tapPin(map, GeoPosition.translate(41.918000, 12.486100), "Leone");
		assertEquals("animale", animale.getStringExtra("sezione"));
		assertEquals("Panthera leo", ((Animale) animale.getSerializableExtra("oggetto")).getNomeScientifico());
	}

	/**
	 * The activity is built straight, without going through home, so the controller can drive its
	 * lifecycle.
	 */
	@Test
	public void theDevicePositionIsFollowedOnlyWhileTheMapIsShown() {
		ActivityController<MappaActivity> controller = Robolectric.buildActivity(MappaActivity.class).setup();
		MyLocationOverlay position = (MyLocationOverlay) controller.get().<MapView>findViewById(R.id.mappa).getOverlays().get(2);
		assertTrue(position.isMyLocationEnabled() && position.isCompassEnabled());
		// Pause must switch off both location updates and the compass; resume must switch both
		// back on.
		controller.pause();
		assertFalse(position.isMyLocationEnabled() || position.isCompassEnabled());
		controller.resume();
		assertTrue(position.isMyLocationEnabled() && position.isCompassEnabled());
	}
}
