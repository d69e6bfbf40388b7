/*
 * Plays the "indovina che mangio" quiz through its menu. Nine tile fragments each offer a food
 * marked right or wrong, and the test clicks tiles by that flag. Score is read from the activity's
 * saved state, and the screens are checked through the dialogs shown under known tags. Game
 * progress lives in the "indovina" and "game_indovina" shared preferences. The tests write these
 * directly to start a saved game at a chosen stage, and each new activity offers to restore it
 * through the close dialog.
 */
package sincro.bioparco.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sincro.bioparco.Screens.next;
import static sincro.bioparco.game.Giochi.CLOSE_DIALOG;
import static sincro.bioparco.game.Giochi.GAME_DIALOG;
import static sincro.bioparco.game.Giochi.click;
import static sincro.bioparco.game.Giochi.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.ClassificaActivity;
import sincro.bioparco.game.activity.GameIndovinaCosaMangio;
import sincro.bioparco.game.activity.MenuIndovinaCosaMangio;
import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.dao.DaoClassifica;
import sincro.bioparco.game.fragment.GameItemFragment;

/** "indovina che mangio", closing a game and restoring it. */
@RunWith(RobolectricTestRunner.class)
public class IndovinaTest {

	/**
	 * The containers of the nine tiles in board order.
	 */
	private static final int[] TILES = { R.id.frag1, R.id.frag2, R.id.frag3, R.id.frag4, R.id.frag5, R.id.frag6,
			R.id.frag7, R.id.frag8, R.id.frag9 };

	@Before
	public void loadData() throws Exception {
		// Fills the game tables through the splash before each test, since every stage is built
		// from them.
		Giochi.loadData();
	}

	private static List<GameItemFragment> board(GameIndovinaCosaMangio game) {
		List<GameItemFragment> board = new ArrayList<GameItemFragment>();
		for (int id : TILES) {
			board.add((GameItemFragment) game.getSupportFragmentManager().findFragmentById(id));
		}
		return board;
	}

	/**
	 * Clicks, in board order, up to `howMany` enabled tiles whose flag equals `right`. With 9 and
	 * true, it clicks every right tile on the board whatever their number.
	 */
	private static void pick(GameIndovinaCosaMangio game, boolean right, int howMany) {
		for (GameItemFragment tile : board(game)) {
			View button = tile.getView().findViewById(R.id.ib_game_item);
			if (howMany > 0 && tile.isCorrect == right && button.isEnabled()) {
				button.performClick();
				howMany--;
			}
		}
	}

	private static long score(ActivityController<GameIndovinaCosaMangio> controller) {
		Bundle state = new Bundle();
		// Saving state is the one place the score is read, under the key "score".
		controller.saveInstanceState(state);
		return state.getLong("score");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ActivityController<GameIndovinaCosaMangio> fromMenu() {
		MenuIndovinaCosaMangio menu = Robolectric.buildActivity(MenuIndovinaCosaMangio.class).setup().get();
		menu.findViewById(R.id.bt_menu_game_gioca).performClick();
		// Starts the game with the intent the menu's play button recorded.
		return Robolectric.buildActivity(GameIndovinaCosaMangio.class, next(menu, GameIndovinaCosaMangio.class)).setup();
	}

	@Test
	public void aStageClearedByItsRightFoodsLeadsToTheNextAnimal() {
		ActivityController<GameIndovinaCosaMangio> controller = fromMenu();
		GameIndovinaCosaMangio game = controller.get();
		assertEquals("Leone", text(game.getWindow().getDecorView(), R.id.tv_game_animal));
		pick(game, true, 9);
		// Clearing the first stage gives 100 + 100 = 200.
		assertEquals(100 + 100, score(controller));

		View next = dialog(game, GAME_DIALOG).getWindow().getDecorView();
		assertEquals(game.getString(R.string.livello_completato), text(next, R.id.tv_popup_game_header));
		// The completed-level dialog names the next animal in lower case, "giraffa", while the
		// board title is capitalized.
		assertEquals("giraffa", text(next, R.id.tv_popup_game_next_ani_nome));
		// An info dialog about the cleared animal is shown under "info_dialog" next to the level
		// dialog.
		View info = dialog(game, "info_dialog").getWindow().getDecorView();
		assertTrue(text(info, R.id.tv_popup_animal_info).startsWith("Il leone"));

		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		assertEquals("Giraffa", text(game.getWindow().getDecorView(), R.id.tv_game_animal));
		Set<String> foods = new HashSet<String>();
		int right = 0;
		for (GameItemFragment tile : board(game)) {
			foods.add(tile.food);
			right += tile.isCorrect ? 1 : 0;
		}
		// The Giraffa board shows nine different foods, two of them right: "foglie" and "erba".
		assertEquals(9, foods.size());
		assertEquals(2, right);
		assertTrue(foods.contains("foglie") && foods.contains("erba"));
	}

	@Test
	public void twoWrongFoodsLoseTheStageAndAncoraReplaysIt() {
		ActivityController<GameIndovinaCosaMangio> controller = fromMenu();
		GameIndovinaCosaMangio game = controller.get();
		pick(game, false, 2);
		// Two wrong picks on the first stage give -100 and lose it.
		assertEquals(-100, score(controller));
		View over = dialog(game, GAME_DIALOG).getWindow().getDecorView();
		assertEquals(game.getString(R.string.hai_perso), text(over, R.id.tv_popup_game_info));
		assertEquals(game.getString(R.string.ancora), text(over, R.id.bt_popup_game_left));

		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		assertEquals("Leone", text(game.getWindow().getDecorView(), R.id.tv_game_animal));
		for (GameItemFragment tile : board(game)) {
			// "ancora" rebuilds the same stage with every tile enabled again.
			assertTrue(tile.getView().findViewById(R.id.ib_game_item).isEnabled());
		}
	}

	@Test
	public void closedGameIsRestoredOrStartedAnew() {
		ActivityController<GameIndovinaCosaMangio> controller = fromMenu();
		GameIndovinaCosaMangio game = controller.get();
		pick(game, true, 9);
		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		game.findViewById(R.id.bt_game_pause).performClick();
		View pause = dialog(game, GAME_DIALOG).getWindow().getDecorView();
		assertEquals("Classifica", text(pause, R.id.bt_popup_game_center));
		assertEquals("Esci", text(pause, R.id.bt_popup_game_rigth));
		// The pause dialog's centre button starts the quiz leaderboard and stays open, so its
		// right button can be clicked next.
		click(game, GAME_DIALOG, R.id.bt_popup_game_center);
		assertEquals(DaoClassifica.CLASS_QUIZ, next(game, ClassificaActivity.class).getIntExtra(ClassificaActivity.TAG_CLASSIFICA, -1));
		click(game, GAME_DIALOG, R.id.bt_popup_game_rigth);
		assertEquals(game.getString(R.string.close_confirm), text(dialog(game, CLOSE_DIALOG).getWindow().getDecorView(),
				R.id.tv_popup_close_and_restore));
		click(game, CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
		assertTrue(game.isFinishing());
		// The activity is fully destroyed, so the next one can only learn the game from the saved
		// preferences.
		controller.pause().stop().destroy();

		// Built without the menu's intent: the close dialog shown at start is the offer to restore
		// the saved game.
		ActivityController<GameIndovinaCosaMangio> restored = Robolectric.buildActivity(GameIndovinaCosaMangio.class).setup();
		click(restored.get(), CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
		assertEquals("Giraffa", text(restored.get().getWindow().getDecorView(), R.id.tv_game_animal));
		restored.get().findViewById(R.id.bt_game_pause).performClick();
		click(restored.get(), GAME_DIALOG, R.id.bt_popup_game_rigth);
		click(restored.get(), CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
		// The restored game keeps the 200 earned before closing.
		assertEquals(200, score(restored));
		restored.pause().stop().destroy();

		ActivityController<GameIndovinaCosaMangio> anew = Robolectric.buildActivity(GameIndovinaCosaMangio.class).setup();
		// Cancelling the offer starts anew at Leone and keeps the activity open.
		click(anew.get(), CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_cancel);
		assertEquals("Leone", text(anew.get().getWindow().getDecorView(), R.id.tv_game_animal));
		assertFalse(anew.get().isFinishing());
	}

	/** The clock shows hours after an hour; "ricomincia" brings back the first animal's board. */
	@Test
	public void aGameWonAfterAnHourLosesItsSecondsAndStartsOverFromTheFirstAnimal() {
		Context context = RuntimeEnvironment.getApplication();
		// Stage 21 with 4000 points is the state the game saves when closed at its last stage, so
		// the restored board is the final one.
		context.getSharedPreferences("indovina", Context.MODE_PRIVATE).edit().putInt("stage", 21).putLong("score", 4000).commit();
		context.getSharedPreferences("game_indovina", Context.MODE_PRIVATE).edit().putBoolean("gameSaved", true)
				.putLong("elapsedTime", SystemClock.elapsedRealtime() - 3700 * 1000L).commit();
		ActivityController<GameIndovinaCosaMangio> controller = fromMenu();
		GameIndovinaCosaMangio game = controller.get();
		click(game, CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
		assertEquals("1:01:40", game.crono.getText().toString());
		pick(game, true, 9);
		// Winning gives 4000 + 200 + 2100 - 3700 = 2600. The subtracted 3700 equals the seconds of
		// play set above.
		assertEquals(4000 + 200 + 2100 - 3700, score(controller));

		// After the win, the left button starts over: Leone, score 0 and every tile enabled.
		click(game, GAME_DIALOG, R.id.bt_popup_game_left);
		assertEquals("Leone", text(game.getWindow().getDecorView(), R.id.tv_game_animal));
		assertEquals(0, score(controller));
		for (GameItemFragment tile : board(game)) {
			assertTrue(tile.getView().findViewById(R.id.ib_game_item).isEnabled());
		}
	}

	@Test
	public void theLastStageWinsAndTheNameGoesIntoTheLeaderboard() {
		// Two wins in a row: one with a name, one with an empty name.
		for (String name : new String[] { "Zoe", "" }) {
			// a game closed at the last stage
			Context context = RuntimeEnvironment.getApplication();
			context.getSharedPreferences("indovina", Context.MODE_PRIVATE).edit().putInt("stage", 21).putLong("score", 4000).commit();
			// No `elapsedTime` is stored here, so the score does not depend on the clock.
			context.getSharedPreferences("game_indovina", Context.MODE_PRIVATE).edit().putBoolean("gameSaved", true).commit();
			GameIndovinaCosaMangio game = fromMenu().get();
			click(game, CLOSE_DIALOG, R.id.bt_popup_close_and_confrim_ok);
			assertEquals("Coniglio", text(game.getWindow().getDecorView(), R.id.tv_game_animal));
			pick(game, true, 9);
			View won = dialog(game, GAME_DIALOG).getWindow().getDecorView();
			assertEquals(game.getString(R.string.hai_vinto), text(won, R.id.tv_popup_game_info));
			View best = dialog(game, "ScoreDIalogFragment").getWindow().getDecorView();
			((TextView) best.findViewById(R.id.et_pop_name)).setText(name);
			// Confirms the name in the best-score dialog, which writes the entry to the quiz
			// leaderboard.
			click(game, "ScoreDIalogFragment", R.id.bt_popup_class_left);
		}
		DaoClassifica dao = new DaoClassifica(RuntimeEnvironment.getApplication());
		dao.open();
		List<BeanClassItem> list = dao.getScoreList(DaoClassifica.CLASS_QUIZ + "");
		dao.close();
		// Header plus the two winning entries.
		assertEquals(3, list.size());
		Set<String> names = new HashSet<String>();
		for (BeanClassItem item : list.subList(1, 3)) {
			names.add(item.getNome());
			// Each win is worth 4000 + 200 + 2100 = 6300, with no time subtracted.
			assertEquals(4000 + 200 + 2100, item.getScore());
		}
		// Names are compared as a set, so the order of the two equal scores is not checked. The
		// empty name is stored as "^_^".
		assertEquals(Set.of("Zoe", "^_^"), names);
	}
}
