/*
 * Opens a read-write `DBAdapter` on the test application's database and checks three write rules.
 * Saving an event with an id already present replaces its row and gallery. Deleting a language's
 * events makes the event query return null. A parameter is replaced by name, and a null value is
 * refused.
 */
package sincro.bioparco.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.data.bean.Parameter;

/** The write rules of DBAdapter that the events screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	/**
	 * Opened before and closed after every test, so each test has its own connection.
	 */
	private DBAdapter db;

	@Before
	public void open() {
		// `open` returns the adapter itself, which is why the call can be chained into the
		// assignment.
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open(SQLiteDatabase.OPEN_READWRITE);
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void createEventoReplacesTheEventAndItsGallery() {
		Evento evento = new Evento();
		// Id 1 is already in the database for "it". The count of two below shows that the new
		// event replaced that row rather than adding a third.
		evento.setId(1);
		evento.setLanguage("it");
		evento.setTitle("Notte allo zoo, nuova data");
		// Only a start date is set. The null end date checked below shows that no field of the old
		// row survives the replacement.
		evento.setDal(new Date(1783000000000L));
		evento.setGallery(new String[] { "http://cms.example/files/a.jpg", "http://cms.example/files/b.jpg",
				"http://cms.example/files/c.jpg" });
		assertTrue(db.createEvento(evento));

		Evento[] eventi = db.getEventi("it");
		assertEquals(2, eventi.length);
		// The order `getEventi` returns is not relied on, so the stored event is found by id.
		Evento stored = eventi[0].getId() == 1 ? eventi[0] : eventi[1];
		assertEquals("Notte allo zoo, nuova data", stored.getTitle());
		assertNull(stored.getAl());
		assertArrayEquals(evento.getGallery(), stored.getGallery());
	}

	@Test
	public void deleteEventiLeavesNoEventAndAnEmptyResultIsNull() {
		db.deleteEventi("it");
		// An empty result comes back as null, not as an empty array; callers have to test for
		// null.
		assertNull(db.getEventi("it"));
	}

	@Test
	public void parametersAreReplacedByName() {
		assertNull(db.getParametro("ultimoAggiornamento"));
		Parameter parameter = new Parameter();
		parameter.setName("ultimoAggiornamento");
		parameter.setValue("primo");
		// A first write for a missing name inserts it. The second write with the same name must
		// succeed too and overwrite, so exactly one value is kept.
		assertTrue(db.updateParametero(parameter));
		parameter.setValue("secondo");
		assertTrue(db.updateParametero(parameter));
		assertEquals("secondo", db.getParametro("ultimoAggiornamento").getValue());

		parameter.setValue(null);
		// A null value is refused with false.
		assertFalse(db.updateParametero(parameter));
	}
}
