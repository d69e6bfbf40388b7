/*
 * Robolectric tests that the app has a single launcher screen, the home menu, whose buttons each
 * start their screen, and that the credits screen loads the page shipped in its assets.
 */
package sincro.bioparco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sincro.bioparco.game.activity.SplashGameActivity;

/** The start and the credits. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	@Test
	public void launcherOpensHomeMenuWhoseButtonsStartTheirScreens() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, PackageManager.MATCH_ALL);
		// Exactly one activity of the package answers the launcher intent, and it is
		// BioParcoActivity.
		assertEquals(1, launchers.size());
		assertEquals(BioParcoActivity.class.getName(), launchers.get(0).activityInfo.name);

		Activity home = Robolectric.buildActivity(BioParcoActivity.class).setup().get();
		// Each button id paired with the activity its click must start; the header button opens
		// the credits.
		Object[][] buttons = {
				{ R.id.buttonZoo, ZooActivity.class },
				{ R.id.buttonOrariTariffe, CDIActivity.class },
				{ R.id.buttonMappa, MappaActivity.class },
				{ R.id.buttonAreeTematiche, AreeTematicheActivity.class },
				{ R.id.buttonPiante, PolaroidActivity.class },
				{ R.id.buttonAdozioni, SplashGameActivity.class },
				{ R.id.buttonSapeviche, CuriositaActivity.class },
				{ R.id.buttonEventi, EventiActivity.class },
				{ R.id.buttonHeader, CreditsActivity.class } };
		for (Object[] button : buttons) {
			// performClick returns true only when the view has a click listener, so a button
			// without one fails here.
			assertTrue(home.findViewById((Integer) button[0]).performClick());
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// the one its own click started.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
			// Screens reached by other paths too get a section extra: hours and prices for
			// CDIActivity, plants for PolaroidActivity, the latter read under the literal key
			// sezione.
			if (button[1] == CDIActivity.class) {
				assertEquals(CDIActivity.ORARITARIFFE, started.getStringExtra(CDIActivity.SEZIONE));
			} else if (button[1] == PolaroidActivity.class) {
				assertEquals(PolaroidActivity.SEZIONE_PIANTA, started.getStringExtra("sezione"));
			}
		}
	}

	@Test
	public void creditsLoadTheShippedPage() throws Exception {
		Activity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		WebView text = credits.findViewById(R.id.textCredits);
		assertEquals("file:///android_asset/credit.html", shadowOf(text).getLastLoadedUrl());
		try (InputStream page = credits.getAssets().open("credit.html")) {
			// The delimiter \A, the start of input, makes the whole stream one token, so next
			// returns the entire page.
			assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("Bioparco"));
		}
		// The header button closes the credits.
		credits.findViewById(R.id.buttonHeader).performClick();
		assertTrue(credits.isFinishing());
	}
}
