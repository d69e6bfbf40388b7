/*
 * Robolectric tests of the guide: the thematic areas, the categories from small to big, each
 * category's animal grid, an animal's or plant's detail, its thumbnail download and its photo
 * gallery, against a stub CMS server over stubs/cms started and stopped around each test. Helpers
 * walk to an animal's detail, read row titles once pending downloads finish, build a leftward
 * swipe and tell which resource an ImageView shows.
 */
package sincro.bioparco;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sincro.bioparco.Screens.clickRow;
import static sincro.bioparco.Screens.fromHome;
import static sincro.bioparco.Screens.html;
import static sincro.bioparco.Screens.open;
import static sincro.bioparco.Screens.start;
import static sincro.bioparco.Screens.waitFor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import sincro.bioparco.data.bean.BeanBase;
import sincro.bioparco.util.Downloader;
import stubs.CmsServer;

/** Thematic areas, small to big, animal detail, plants, gallery, thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class GuideBrowsingTest {

	private CmsServer cms;

	@Before
	public void startCms() throws Exception {
		cms = new CmsServer(new File("stubs/cms"));
		cms.start();
	}

	@After
	public void stopCms() {
		cms.stop();
	}

	/**
	 * Waits for queued downloads before building the rows and again after, since building rows may
	 * queue more.
	 */
	private static String[] titles(AdapterView<?> list) {
		downloadsDone();
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			Object item = list.getAdapter().getView(i, null, list).getTag();
			// A row's tag is a BeanBase, read by title, or else a Categoria, read by description.
			titles[i] = item instanceof BeanBase ? ((BeanBase) item).getTitle()
					: ((sincro.bioparco.data.bean.Categoria) item).getDescription();
		}
		downloadsDone();
		return titles;
	}

	/**
	 * Waits for the AsyncTasks queued so far, the thumbnails' downloads, so that no row or detail
	 * finds a thumbnail that a download is still writing.
	 */
	private static void downloadsDone() {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in submission order, so this countdown runs
		// only after every task queued before it; waiting over 15 seconds fails the test.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		try {
			assertTrue("timed out", done.await(15, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of passing as if the downloads were done.
			throw new AssertionError(e);
		}
	}

	/**
	 * Walks home, thematic areas, row 1, then each category's grid in turn, and opens the first
	 * animal whose title matches; fails with the name if no category holds it.
	 */
	private static CDIPhotoActivity animal(String name) {
		AreeTematicheActivity aree = fromHome(R.id.buttonAreeTematiche, AreeTematicheActivity.class);
		clickRow(aree.<ListView>findViewById(R.id.listAreeTematiche), 1);
		PiccoloGrandeActivity categorie = start(aree, PiccoloGrandeActivity.class);
		ListView list = categorie.findViewById(R.id.listPiccoloGrande);
		for (int c = 0; c < list.getAdapter().getCount(); c++) {
			clickRow(list, c);
			PolaroidActivity grid = start(categorie, PolaroidActivity.class);
			AdapterView<?> photos = grid.findViewById(R.id.photoGalleryLayout);
			for (int i = 0; i < photos.getAdapter().getCount(); i++) {
				if (name.equals(titles(photos)[i])) {
					clickRow(photos, i);
					return start(grid, CDIPhotoActivity.class);
				}
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * A leftward drag gives a negative x velocity, which GalleryView with fling off turns into one
	 * step to the next picture.
	 */
	private static void swipeLeft(View view) {
		// Five points 70 pixels apart from x 300 to 20, 10 ms apart, across the middle of the
		// view: down, three moves, up.
		float y = view.getHeight() / 2f;
		float[] xs = { 300, 230, 160, 90, 20 };
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(1000, 1000 + i * 10, action, xs[i], y, 0));
		}
	}

	private static int shownResource(ImageView image) {
		// The resource id the shown drawable was created from, as Robolectric records it, so a
		// test can tell the no_photo placeholder from a picture.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void areasListTheFixedRowsThenTheDatabaseAreasAndOpenThem() {
		AreeTematicheActivity aree = fromHome(R.id.buttonAreeTematiche, AreeTematicheActivity.class);
		ListView list = aree.findViewById(R.id.listAreeTematiche);
		// The two fixed rows come first, then the areas read from the database.
		assertArrayEquals(new String[] { "Adotta un animale", "Dal piccolo al grande", "La savana africana",
				"La foresta tropicale", "Il rettilario", "Il giardino delle farfalle" }, titles(list));

		clickRow(list, 0);
		// Row 0 opens the info screen in the adoptions section, row 1 the categories.
		assertEquals(CDIActivity.ADOZIONI, start(aree, CDIActivity.class).getIntent().getStringExtra(CDIActivity.SEZIONE));
		clickRow(list, 1);
		start(aree, PiccoloGrandeActivity.class);

		clickRow(list, 5);
		CDIPhotoActivity farfalle = start(aree, CDIPhotoActivity.class);
		// The butterfly garden's detail hides the animals button; the savanna's below shows it and
		// opens a grid of its two animals.
		assertEquals(View.GONE, farfalle.findViewById(R.id.buttonAnimali).getVisibility());

		clickRow(list, 2);
		CDIPhotoActivity savana = start(aree, CDIPhotoActivity.class);
		assertEquals("La savana africana", ((TextView) savana.findViewById(R.id.titolo1)).getText().toString());
		assertTrue(html(savana.findViewById(R.id.text1)).contains("acacie"));
		PolaroidActivity animali = open(savana, savana.findViewById(R.id.buttonAnimali), PolaroidActivity.class);
		assertArrayEquals(new String[] { "Giraffa", "Leone" }, titles(animali.findViewById(R.id.photoGalleryLayout)));
	}

	@Test
	public void categoriesSortByTheirFirstNumberAndOpenTheirAnimals() {
		AreeTematicheActivity aree = fromHome(R.id.buttonAreeTematiche, AreeTematicheActivity.class);
		clickRow(aree.<ListView>findViewById(R.id.listAreeTematiche), 1);
		PiccoloGrandeActivity categorie = start(aree, PiccoloGrandeActivity.class);
		ListView list = categorie.findViewById(R.id.listPiccoloGrande);
		// The order follows each text's first number, 1, 100 and 1000, with the row holding none
		// first.
		assertArrayEquals(new String[] { "Insetti e invertebrati", "Piccoli: da 1 a 10 kg", "Grandi: da 100 a 300 kg",
				"Giganti: oltre 1000 kg" }, titles(list));

		// Row 2, the big animals, opens a grid of three.
		clickRow(list, 2);
		PolaroidActivity grid = start(categorie, PolaroidActivity.class);
		assertArrayEquals(new String[] { "Coccodrillo", "Leone", "Orango" }, titles(grid.findViewById(R.id.photoGalleryLayout)));
	}

	@Test
	public void animalDetailShowsItsPartsAndTheCitesRules() {
		CDIPhotoActivity leone = animal("Leone");
		// Leone shows its scientific name, its second section, the gallery button and the CITES
		// logo, whose screen quotes Appendice II.
		assertEquals("Panthera leo", ((TextView) leone.findViewById(R.id.nomeScientifico)).getText().toString());
		assertEquals(View.VISIBLE, leone.findViewById(R.id.section2).getVisibility());
		assertTrue(html(leone.findViewById(R.id.text2)).contains("un maschio e due femmine"));
		assertEquals(View.VISIBLE, leone.findViewById(R.id.play).getVisibility());
		CDINormativaActivity regole = open(leone, leone.findViewById(R.id.logoCites), CDINormativaActivity.class);
		assertTrue(html(regole.findViewById(R.id.textNormativa)).contains("Appendice II"));

		CDIPhotoActivity giraffa = animal("Giraffa");
		// Giraffa hides the logo and the second section but keeps the gallery button; Lemure has
		// none.
		assertEquals(View.GONE, giraffa.findViewById(R.id.logoCites).getVisibility());
		assertEquals(View.GONE, giraffa.findViewById(R.id.section2).getVisibility());
		assertEquals(View.VISIBLE, giraffa.findViewById(R.id.play).getVisibility());

		assertEquals(View.GONE, animal("Lemure").findViewById(R.id.play).getVisibility());
	}

	@Test
	public void plantsGridOpensAPlant() {
		PolaroidActivity piante = fromHome(R.id.buttonPiante, PolaroidActivity.class);
		AdapterView<?> grid = piante.findViewById(R.id.photoGalleryLayout);
		// The plants grid opens straight from home; row 1, Quercia, opens its detail in the plant
		// section.
		assertArrayEquals(new String[] { "Palma nana", "Quercia" }, titles(grid));
		clickRow(grid, 1);
		CDIPhotoActivity quercia = start(piante, CDIPhotoActivity.class);
		assertEquals(CDIPhotoActivity.PIANTA, quercia.getIntent().getStringExtra(CDIPhotoActivity.SEZIONE));
		assertEquals("Quercus robur", ((TextView) quercia.findViewById(R.id.nomeScientifico)).getText().toString());
	}

	@Test
	public void thumbnailIsDownloadedOnceThenReadFromTheFilesFolder() throws Exception {
		CDIPhotoActivity leone = animal("Leone");
		// The thumbnail is saved under this name in the files folder; the test waits for the file
		// and for a picture other than no_photo, then compares bytes with the server's leone.jpg.
		File saved = new File(leone.getFilesDir(), "animale_1.jpg");
		ImageView photo = leone.findViewById(R.id.photo);
		waitFor(() -> saved.exists() && shownResource(photo) != R.drawable.no_photo);
		assertArrayEquals(Files.readAllBytes(new File("stubs/cms/files/leone.jpg").toPath()), Files.readAllBytes(saved.toPath()));

		// With the server down a second visit still shows a picture, read from the saved file.
		cms.stop();
		ImageView again = animal("Leone").findViewById(R.id.photo);
		assertNotEquals(R.drawable.no_photo, shownResource(again));
		cms.start();
	}

	@Test
	public void noUrlOrAFailedDownloadShowsNoPhoto() throws Exception {
		// Lemure has no picture URL, so its detail settles on no_photo.
		ImageView lemure = animal("Lemure").findViewById(R.id.photo);
		waitFor(() -> shownResource(lemure) == R.drawable.no_photo);

		cms.stop();
		// A server over an empty temporary folder lacks the picture, so Orango's download fails,
		// shows no_photo and leaves no file.
		cms = new CmsServer(Files.createTempDirectory("cms").toFile());
		cms.start();
		CDIPhotoActivity orango = animal("Orango");
		ImageView photo = orango.findViewById(R.id.photo);
		waitFor(() -> shownResource(photo) == R.drawable.no_photo);
		assertFalse(new File(orango.getFilesDir(), "animale_3.jpg").exists());
	}

	/** A download cut short leaves no file, so the next one fetches the whole picture. */
	@Test
	public void aDownloadCutShortIsFetchedAgain() throws Exception {
		// Keeps the current proxy port, through which the stub server answers, to restore it for
		// the second download and in finally.
		String cms = System.getProperty("http.proxyPort");
		try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = cut.accept()) {
					client.getInputStream().read(new byte[4096]);
					// Announces a chunk of hex 400, that is 1024 bytes, but sends only 100 and
					// closes the socket, so the body ends early.
					client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
							+ "400\r\n" + "x".repeat(100)).getBytes(StandardCharsets.US_ASCII));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			// Points the HTTP proxy at the cutting socket, so the first download gets the short
			// reply, must return null and must leave no leone.jpg.
			System.setProperty("http.proxyPort", String.valueOf(cut.getLocalPort()));
			Context app = RuntimeEnvironment.getApplication();
			assertNull(Downloader.downloadImageDrawable("http://cms.example/files/leone.jpg", "leone.jpg", app));
			assertFalse(new File(app.getFilesDir(), "leone.jpg").exists());

			// Back on the stub server the same call returns the file in the files folder, now
			// holding the whole picture.
			System.setProperty("http.proxyPort", cms);
			assertEquals(new File(app.getFilesDir(), "leone.jpg").getAbsolutePath(),
					Downloader.downloadImageDrawable("http://cms.example/files/leone.jpg", "leone.jpg", app).getPath());
			assertArrayEquals(Files.readAllBytes(new File("stubs/cms/files/leone.jpg").toPath()),
					Files.readAllBytes(new File(app.getFilesDir(), "leone.jpg").toPath()));
		} finally {
			System.setProperty("http.proxyPort", cms);
		}
	}

	@Test
	public void galleryShowsOnePictureAtATime() {
		CDIPhotoActivity leone = animal("Leone");
		PhotoGalleryActivity gallery = open(leone, leone.findViewById(R.id.play), PhotoGalleryActivity.class);
		sincro.bioparco.view.GalleryView slider = gallery.findViewById(R.id.gallery);
		TextView header = gallery.findViewById(R.id.header);
		// Leone has three pictures; the header counts from 1, and the third view points at
		// leone_3.jpg.
		assertEquals(3, slider.getAdapter().getCount());
		assertEquals("1 di 3", header.getText().toString());
		assertTrue(html(slider.getAdapter().getView(2, null, slider).findViewById(R.id.photo)).contains("leone_3.jpg"));

		// Runs what is pending on the main looper before the swipe.
		shadowOf(Looper.getMainLooper()).idle();
		swipeLeft(slider);
		// the host's clock stands still while the looper runs, so the slide's frames are run one by one
		for (int frame = 0; frame < 500 && !header.getText().toString().equals("2 di 3"); frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// At most 500 frames of 5 ms, 2.5 seconds of clock, may pass; the slider must then sit on
		// position 1, one picture on.
		assertEquals(1, slider.getSelectedItemPosition());
		assertEquals("2 di 3", header.getText().toString());

		View controls = gallery.findViewById(R.id.photogallerycontrol);
		// A tap on the picture hides the controls and a second tap shows them again.
		clickRow(slider, 1);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		clickRow(slider, 1);
		assertEquals(View.VISIBLE, controls.getVisibility());
		// The back button closes the gallery.
		gallery.findViewById(R.id.back).performClick();
		assertTrue(gallery.isFinishing());
	}
}
