/*
 * Robolectric tests of the zoo, hours and prices, adoptions and curiosities screens, checking that
 * their texts come from the database the app ships. Each test first requires that no database file
 * exists, and one plants an older database to see it replaced.
 */
package sincro.bioparco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sincro.bioparco.Screens.fromHome;
import static sincro.bioparco.Screens.html;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zoo info, hours and prices, adoptions, curiosities: each on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	@Before
	public void freshInstall() {
		// Fails at once if a database file is already there, so each test starts from the state of
		// a fresh install.
		assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("bioparco.sqlite").exists());
	}

	@Test
	public void zooShowsItsRowsOpeningOneAtATime() {
		ZooActivity zoo = fromHome(R.id.buttonZoo, ZooActivity.class);
		ExpandableListView list = zoo.findViewById(R.id.listZoo);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Three groups; the child of group 1 is built without a recycled view and its text read as
		// HTML.
		assertEquals(3, adapter.getGroupCount());
		assertEquals("La storia", adapter.getGroup(0));
		assertTrue(html(adapter.getChildView(1, 0, true, null, new FrameLayout(zoo))
				.findViewById(R.id.zooContentTesto)).contains("Oltre mille animali"));

		// Expanding group 1 while group 0 is open must collapse group 0, so only one row is open
		// at a time.
		list.expandGroup(0);
		list.expandGroup(1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
	}

	/** An update finds the database of an older version, which the shipped one replaces. */
	@Test
	public void zooAfterAnUpdateReadsTheShippedDatabase() {
		File path = RuntimeEnvironment.getApplication().getDatabasePath("bioparco.sqlite");
		path.getParentFile().mkdirs();
		// Plants a version-10 database whose zoo table holds a single row titled Vecchio; three
		// groups starting with La storia show the shipped file replaced it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE zoo (nid INTEGER, lang VARCHAR, titolo VARCHAR, descrizione TEXT)");
		old.execSQL("INSERT INTO zoo VALUES (1, 'it', 'Vecchio', 'Testo della versione 10')");
		old.setVersion(10);
		old.close();

		ZooActivity zoo = fromHome(R.id.buttonZoo, ZooActivity.class);
		ExpandableListAdapter adapter = zoo.<ExpandableListView>findViewById(R.id.listZoo).getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals("La storia", adapter.getGroup(0));
	}

	@Test
	public void hoursAndPricesComeFromTheDatabase() {
		CDIActivity cdi = fromHome(R.id.buttonOrariTariffe, CDIActivity.class);
		assertTrue(html(cdi.findViewById(R.id.textTariffe)).contains("Intero 16 euro"));
		assertTrue(html(cdi.findViewById(R.id.textOrari)).contains("dalle 9.30 alle 17.00"));
		// Hours and prices fill both text boxes, so the second stays visible; adoptions below hide
		// it.
		assertEquals(View.VISIBLE, cdi.findViewById(R.id.textBox2).getVisibility());
	}

	@Test
	public void adoptionsShowOneTextBox() {
		// Builds the screen straight from an intent carrying the adoptions section.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CDIActivity.class)
				.putExtra(CDIActivity.SEZIONE, CDIActivity.ADOZIONI);
		CDIActivity cdi = Robolectric.buildActivity(CDIActivity.class, intent).setup().get();
		assertTrue(html(cdi.findViewById(R.id.textTariffe)).contains("adozione simbolica"));
		assertEquals(View.GONE, cdi.findViewById(R.id.textBox2).getVisibility());
	}

	@Test
	public void curiositiesEachWithASeparator() {
		CuriositaActivity curiosita = fromHome(R.id.buttonSapeviche, CuriositaActivity.class);
		LinearLayout list = curiosita.findViewById(R.id.listCuriosita);
		// Six children hold the curiosities and their separators; the texts checked sit at
		// positions 0 and 4.
		assertEquals(6, list.getChildCount());
		assertTrue(html(list.getChildAt(0)).contains("lingua della giraffa"));
		assertTrue(html(list.getChildAt(4)).contains("coccodrillo"));

		// The header button closes the screen.
		curiosita.findViewById(R.id.buttonHeader).performClick();
		assertTrue(curiosita.isFinishing());
	}
}
