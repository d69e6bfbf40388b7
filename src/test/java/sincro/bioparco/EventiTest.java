/*
 * Robolectric tests of the events screen against a stub CMS server over stubs/cms: the shipped
 * events, a refresh that swaps in the feed's, the error dialog when the server is down, an event's
 * detail, and EventiHandler on raw XML. Each test starts the server with no events, so only those
 * it adds are served.
 */
package sincro.bioparco;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sincro.bioparco.Screens.clickRow;
import static sincro.bioparco.Screens.fromHome;
import static sincro.bioparco.Screens.start;
import static sincro.bioparco.Screens.waitFor;

import android.app.AlertDialog;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.data.xml.EventiHandler;
import stubs.CmsServer;

/** The events list, its refresh from the CMS feed, the error dialog, an event's detail. */
@RunWith(RobolectricTestRunner.class)
public class EventiTest {

	private CmsServer cms;

	@Before
	public void startCms() throws Exception {
		cms = new CmsServer(new File("stubs/cms"));
		cms.clearEvents();
		cms.start();
	}

	@After
	public void stopCms() {
		cms.stop();
	}

	/**
	 * Reads each row's Evento from the tag of a view built without a recycled one, giving the
	 * titles in list order.
	 */
	private static String[] titles(ListView list) {
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((Evento) list.getAdapter().getView(i, null, list).getTag()).getTitle();
		}
		return titles;
	}

	@Test
	public void refreshBringsInTheFeedsEvents() throws Exception {
		// Two Italian events and one English one; only the two Italian titles are expected after
		// the refresh.
		cms.addEvent("it", 21, "Safari notturno", "Al buio tra gli animali.", "05/06/2027 - 21:00", "05/06/2027 - 23:30",
				"http://cms.example/files/evento_safari.jpg", "http://cms.example/files/evento_safari_1.jpg");
		cms.addEvent("it", 22, "La settimana dei rettili", "Incontri al rettilario.", "10/09/2027 - 10:00", null,
				"http://cms.example/files/evento_rettili.jpg");
		cms.addEvent("en", 23, "Reptile week", "In English.", "10/09/2027 - 10:00", null, null);

		EventiActivity eventi = fromHome(R.id.buttonEventi, EventiActivity.class);
		ListView list = eventi.findViewById(R.id.listEventi);
		TextView aggiorna = eventi.findViewById(R.id.textAggiorna);
		// Before any refresh the list holds the two shipped events and the label says they are not
		// updated.
		assertArrayEquals(new String[] { "Notte allo zoo", "Festa di primavera" }, titles(list));
		assertEquals(eventi.getString(R.string.eventinonaggiornati), aggiorna.getText().toString());

		eventi.findViewById(R.id.buttonAggiorna).performClick();
		// The wait indicator shows as soon as the click starts the refresh; the test then blocks
		// until it is hidden.
		assertEquals(View.VISIBLE, eventi.findViewById(R.id.pleaseWait).getVisibility());
		waitFor(() -> eventi.findViewById(R.id.pleaseWait).getVisibility() == View.GONE);
		assertArrayEquals(new String[] { "La settimana dei rettili", "Safari notturno" }, titles(list));
		// The label must begin with the updated text, a space and today's date in dd-MM-yyyy form.
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertTrue(aggiorna.getText().toString().startsWith(eventi.getString(R.string.eventiaggiornati) + " " + today));
	}

	@Test
	public void aFailedRefreshShowsTheErrorDialog() throws Exception {
		// With the server stopped the refresh fails, which must show the eventierrore message and
		// hide the wait indicator.
		cms.stop();
		EventiActivity eventi = fromHome(R.id.buttonEventi, EventiActivity.class);
		eventi.findViewById(R.id.buttonAggiorna).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(eventi.getString(R.string.eventierrore), org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		assertEquals(View.GONE, eventi.findViewById(R.id.pleaseWait).getVisibility());
		// Restarted so that stopCms after the test finds a running server.
		cms.start();
	}

	@Test
	public void aRowOpensTheEventWithItsGallery() {
		EventiActivity eventi = fromHome(R.id.buttonEventi, EventiActivity.class);
		// Row 0, the first shipped event, opens its detail in the event section with the play
		// button for its gallery shown.
		clickRow(eventi.<ListView>findViewById(R.id.listEventi), 0);
		CDIPhotoActivity dettaglio = start(eventi, CDIPhotoActivity.class);
		assertEquals(CDIPhotoActivity.EVENTO, dettaglio.getIntent().getStringExtra(CDIPhotoActivity.SEZIONE));
		assertEquals("Notte allo zoo", ((TextView) dettaglio.findViewById(R.id.titolo1)).getText().toString());
		assertEquals(View.VISIBLE, dettaglio.findViewById(R.id.play).getVisibility());
	}

	@Test
	public void handlerReadsRepeatedGalleriesAndSkipsMissingOrBadDates() throws Exception {
		// Two events for language it: one with a padded title, a from date and two gallery
		// entries; one with an unreadable from date and only a to date.
		EventiHandler handler = new EventiHandler("it");
		Xml.parse("<events><event><nid>7</nid><event_title> Festa </event_title>"
				+ "<event_from_date>01/05/2027 - 10:30</event_from_date>"
				+ "<img_gallery>a.jpg</img_gallery><img_gallery>b.jpg</img_gallery></event>"
				+ "<event><nid>8</nid><event_from_date>maggio</event_from_date><event_to_date>02/05/2027 - 12:00</event_to_date></event>"
				+ "</events>", handler);
		Evento[] eventi = handler.getEventsArray();
		assertEquals(2, eventi.length);
		assertEquals("Festa", eventi[0].getTitle());
		assertEquals("it", eventi[0].getLanguage());
		// The feed's day, dash, time form must give the same moment as the plain dd/MM/yyyy HH:mm
		// pattern; the trimmed title and the handler's language come along.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("01/05/2027 10:30"), eventi[0].getDal());
		// A missing to date stays null.
		assertNull(eventi[0].getAl());
		// Repeated img_gallery elements are kept, in order, as one array.
		assertArrayEquals(new String[] { "a.jpg", "b.jpg" }, eventi[0].getGallery());
		// The unparsable from date is left null without losing the event or its to date.
		assertNull(eventi[1].getDal());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("02/05/2027 12:00"), eventi[1].getAl());
	}
}
