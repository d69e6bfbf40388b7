/*
 * Covers the games' entry screens. The splash must load the game tables once, even across a second
 * start or a rotation during the load, and then open the game list. The list and the two menus
 * must start their screens. Leaderboards stored through `DaoClassifica` keep each game's scores
 * apart, highest first, under a header row. Helpers open their own database or DAO connection for
 * each call and close it before returning.
 */
package sincro.bioparco.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sincro.bioparco.Screens.fromHome;
import static sincro.bioparco.Screens.open;
import static sincro.bioparco.Screens.start;
import static sincro.bioparco.Screens.waitFor;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.ClassificaActivity;
import sincro.bioparco.game.activity.GameDisegnoActivity;
import sincro.bioparco.game.activity.GameIndovinaCosaMangio;
import sincro.bioparco.game.activity.GamePuzzle;
import sincro.bioparco.game.activity.MenuIndovinaCosaMangio;
import sincro.bioparco.game.activity.MenuPuzzle;
import sincro.bioparco.game.activity.RealPuzzleActivity;
import sincro.bioparco.game.activity.SelectGameActivity;
import sincro.bioparco.game.activity.SplashGameActivity;
import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.dao.DaoAniFood;
import sincro.bioparco.game.dao.DaoClassifica;
import sincro.bioparco.game.database.DBGame;

/** Splash and game list, the two menus, leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * Counts with a fresh `DBGame` connection, so the count sees whatever the splash's load has
	 * committed.
	 */
	private static long count(String table) {
		SQLiteDatabase db = new DBGame(RuntimeEnvironment.getApplication()).getReadableDatabase();
		long n = DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return n;
	}

	private static void score(String nome, long punti, int game) {
		DaoClassifica dao = new DaoClassifica(RuntimeEnvironment.getApplication());
		dao.open();
		// Every row gets the time "01:00". The game id is stored as a string, which is why
		// `getScoreList` is also called with `+ ""`.
		dao.insertElement(new BeanClassItem(nome, "01:00", punti, game + ""));
		dao.close();
	}

	private static String[] names(List<BeanClassItem> list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getNome();
		}
		return names;
	}

	@Test
	public void splashLoadsTheGameDataOnceAndOpensTheGameList() throws Exception {
		// On the home screen the splash is reached through the `buttonAdozioni` button.
		SplashGameActivity splash = fromHome(R.id.buttonAdozioni, SplashGameActivity.class);
		// The splash finishes only after its background load, so waiting for `isFinishing` means
		// the tables are filled.
		waitFor(splash::isFinishing);
		start(splash, SelectGameActivity.class);
		assertEquals(20, count(DBGame.TABLE_FOOD));
		assertEquals(21, count(DBGame.TABLE_ANIMAL));
		// 20 foods, 21 animals and 51 animal–food links after the load.
		assertEquals(51, count(DBGame.TABLE_ANIFOOD));
		DaoAniFood aniFood = new DaoAniFood(splash);
		aniFood.open();
		// The food ids of animal 8 come back in this order, which the test pins down.
		assertEquals(List.of(3, 4, 7, 10, 8), aniFood.getAnimalFood(8));
		aniFood.close();

		// A second splash with the data already present finishes after about a second of looper
		// time.
		SplashGameActivity again = Robolectric.buildActivity(SplashGameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(again.isFinishing());
		start(again, SelectGameActivity.class);
		assertEquals(21, count(DBGame.TABLE_ANIMAL));
		// The counts are unchanged, so the second start loaded nothing again.
		assertEquals(51, count(DBGame.TABLE_ANIFOOD));
	}

	@Test
	public void turningTheDeviceDuringTheFirstLoadLoadsOnceAndOpensOneGameList() throws Exception {
		ActivityController<SplashGameActivity> splash = Robolectric.buildActivity(SplashGameActivity.class).setup();
		Configuration turned = new Configuration(splash.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The rotation recreates the splash while its first load may still be running.
		splash.configurationChange(turned);
		waitFor(() -> {
			// The main looper's clock is pushed forward on every poll, so any delayed finish is
			// reached while the load runs on its thread.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			return splash.get().isFinishing();
		});
		CountDownLatch loaded = new CountDownLatch(1);
		// `SERIAL_EXECUTOR` runs tasks one after another, so the latch counts down only after any
		// load task queued before it has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(15, TimeUnit.SECONDS));
		// Lets the main thread handle what the finished load posted back, such as starting the
		// game list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

		assertEquals(21, count(DBGame.TABLE_ANIMAL));
		int lists = 0;
		// Drains every activity start the application recorded. Exactly one game list must appear,
		// whichever activity instance asked for it.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			lists += next.getComponent().getClassName().equals(SelectGameActivity.class.getName()) ? 1 : 0;
		}
		assertEquals(1, lists);
	}

	@Test
	public void gameListAndMenusStartTheirScreens() {
		SelectGameActivity list = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		MenuIndovinaCosaMangio indovina = open(list, list.findViewById(R.id.ibt_indovina_che_mangio), MenuIndovinaCosaMangio.class);
		// The same list is used again, since `open` only consumes the latest start it recorded.
		MenuPuzzle puzzle = open(list, list.findViewById(R.id.ibt_puzzle_game), MenuPuzzle.class);
		list.findViewById(R.id.ibt_colora_game).performClick();
		assertEquals(GameDisegnoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.ibt_real_puzzle).performClick();
		assertEquals(RealPuzzleActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		indovina.findViewById(R.id.bt_menu_game_gioca).performClick();
		assertEquals(GameIndovinaCosaMangio.class.getName(), shadowOf(indovina).getNextStartedActivity().getComponent().getClassName());
		puzzle.findViewById(R.id.bt_menu_game_gioca).performClick();
		assertEquals(GamePuzzle.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
		indovina.findViewById(R.id.bt_menu_game_esci).performClick();
		// "Esci" finishes the menu instead of starting a screen.
		assertTrue(indovina.isFinishing());
	}

	@Test
	public void eachLeaderboardShowsItsGamesScoresHighestFirst() {
		score("Anna", 300, DaoClassifica.CLASS_QUIZ);
		score("Bruno", 900, DaoClassifica.CLASS_QUIZ);
		score("Carla", 5000, DaoClassifica.CLASS_PUZZLE);

		MenuIndovinaCosaMangio indovina = Robolectric.buildActivity(MenuIndovinaCosaMangio.class).setup().get();
		ClassificaActivity quiz = open(indovina, indovina.findViewById(R.id.bt_menu_game_classifica), ClassificaActivity.class);
		ListView rows = quiz.findViewById(R.id.list_class_game);
		// Three rows: a "NOME" header, then Bruno (900) before Anna (300). Carla's puzzle score is
		// not shown.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("NOME", ((BeanClassItem) rows.getAdapter().getItem(0)).getNome());
		assertEquals("Bruno", ((BeanClassItem) rows.getAdapter().getItem(1)).getNome());
		assertEquals("Anna", ((BeanClassItem) rows.getAdapter().getItem(2)).getNome());

		MenuPuzzle puzzle = Robolectric.buildActivity(MenuPuzzle.class).setup().get();
		ClassificaActivity board = open(puzzle, puzzle.findViewById(R.id.bt_menu_game_classifica), ClassificaActivity.class);
		ListView puzzleRows = board.findViewById(R.id.list_class_game);
		// Header plus the single puzzle score.
		assertEquals(2, puzzleRows.getAdapter().getCount());
		assertEquals("Carla", ((BeanClassItem) puzzleRows.getAdapter().getItem(1)).getNome());
	}

	@Test
	public void leaderboardKeepsTenPerGame() {
		for (int i = 1; i <= 10; i++) {
			score("q" + i, i * 100, DaoClassifica.CLASS_QUIZ);
		}
		score("p", 50, DaoClassifica.CLASS_PUZZLE);
		DaoClassifica dao = new DaoClassifica(RuntimeEnvironment.getApplication());
		dao.open();
		// With ten quiz scores 100…1000, a score equal to the lowest (100) does not qualify, while
		// 101 does.
		assertFalse(dao.checkTopTenScore(100, DaoClassifica.CLASS_QUIZ));
		assertTrue(dao.checkTopTenScore(101, DaoClassifica.CLASS_QUIZ));
		// The puzzle board has one score, so even 1 qualifies; each game is ranked on its own.
		assertTrue(dao.checkTopTenScore(1, DaoClassifica.CLASS_PUZZLE));
		dao.insertElement(new BeanClassItem("nuovo", "00:30", 550, DaoClassifica.CLASS_QUIZ + ""));
		List<BeanClassItem> quiz = dao.getScoreList(DaoClassifica.CLASS_QUIZ + "");
		// Inserting 550 drops q1 (100). The list keeps ten scores under the header, with "nuovo"
		// between q6 (600) and q5 (500).
		assertArrayEquals(new String[] { "NOME", "q10", "q9", "q8", "q7", "q6", "nuovo", "q5", "q4", "q3", "q2" }, names(quiz));
		// The quiz insert left the puzzle board untouched.
		assertEquals(2, dao.getScoreList(DaoClassifica.CLASS_PUZZLE + "").size());
		dao.close();
	}
}
