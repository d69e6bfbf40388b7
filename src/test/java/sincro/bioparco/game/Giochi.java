package sincro.bioparco.game;

import static org.junit.Assert.assertNotNull;
import static sincro.bioparco.Screens.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import sincro.bioparco.game.activity.SplashGameActivity;

/** Test helper for the games: their data loaded as the splash loads it, their dialogs. */
final class Giochi {

	static final String GAME_DIALOG = "gameDialogFragment";
	static final String CLOSE_DIALOG = "CloseAndConfrimDialogFragment";

	private Giochi() {
	}

	/** Loads the game data through the splash, and lets the games' music (an hour long) play on the host. */
	static void loadData() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		SplashGameActivity splash = Robolectric.buildActivity(SplashGameActivity.class).setup().get();
		waitFor(splash::isFinishing);
	}

	/** The dialog of the fragment shown under the tag. */
	static Dialog dialog(FragmentActivity activity, String tag) {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag, fragment);
		assertNotNull(tag, fragment.getDialog());
		return fragment.getDialog();
	}

	/** Clicks a view of the dialog shown under the tag. */
	static void click(FragmentActivity activity, String tag, int id) {
		dialog(activity, tag).findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
