package sincro.bioparco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	public static <T extends Activity> T fromHome(int button, Class<T> expected) {
		Activity home = Robolectric.buildActivity(BioParcoActivity.class).setup().get();
		return open(home, home.findViewById(button), expected);
	}

	public static String html(View webView) {
		return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
	}
}
