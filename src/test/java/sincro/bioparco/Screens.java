package sincro.bioparco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helper: reaches screens as a user does, and reads what a WebView was given. */
public final class Screens {

	private Screens() {
	}

	/** Clicks the view in the activity and starts the screen the click asked for. */
	public static <T extends Activity> T open(Activity from, View clicked, Class<T> expected) {
		assertTrue(clicked.performClick());
		return start(from, expected);
	}

	/** Starts the screen the activity asked for last, which must be of the given class. */
	public static <T extends Activity> T start(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
	}

	/** The screen the activity asked for last, which must be of the given class. */
	public static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static <T extends Activity> T fromHome(int button, Class<T> expected) {
		Activity home = Robolectric.buildActivity(BioParcoActivity.class).setup().get();
		return open(home, home.findViewById(button), expected);
	}

	/** Runs the main looper until the condition holds; background threads go on meanwhile. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Clicks row i of a list or grid. */
	public static View clickRow(AdapterView<?> list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		list.performItemClick(row, i, i);
		return row;
	}

	public static String html(View webView) {
		return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
	}
}
