/*
 * One detail screen for four kinds of object (theme area, event, animal, plant), chosen by the
 * "sezione" extra, with the object itself passed under "oggetto". onCreate first hides every
 * optional widget, then the matching branch fills title, HTML description and photo and shows
 * again only the parts that object has data for, tagging each clickable view with the object it
 * needs. onClick reads those tags to open the gallery, the regulation text, or the animal list of
 * an area. The photo comes from app storage when the file exists, otherwise from an asynchronous
 * loader.
 */
package sincro.bioparco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.AreaTematica;
import sincro.bioparco.data.bean.BeanBaseGallery;
import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.data.bean.Normativa;
import sincro.bioparco.data.bean.Pianta;
import sincro.bioparco.util.ImageLoader;

/**
 * This class permits to see the details of the sections:
 * - aree tematiche
 * - eventi
 * - animali
 * - piante
 */
public class CDIPhotoActivity extends Activity implements OnClickListener {

	private static final String TAG = "CDIPhotoActivity";

	/**
	 * The key for the "sezione" parameter
	 */
	public static final String SEZIONE = "sezione";
	/**
	 * The value for the area tematica section
	 */
	public static final String AREA = "area";
	/**
	 * The value for the evento section
	 */
	public static final String EVENTO = "evento";
	/**
	 * The value for the animale section
	 */
	public static final String ANIMALE = "animale";
	/**
	 * The value for the pianta section
	 */
	public static final String PIANTA = "pianta";


	/**
	 * The object key parameter
	 */
	public static final String OGGETTO = "oggetto";

	private BioParco myApp = BioParco.getInstance();

	/**
	 * Section value read in onCreate and compared against the constants ignoring case.
	 */
	private String what;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.cdiphoto);

		// Required: null extras or a missing section throw here or at the first comparison.
		what = getIntent().getExtras().getString(SEZIONE);
		
		// The three fonts are loaded from assets each time the screen is created.
		Typeface font = Typeface.createFromAsset(this.getAssets(), "trebuc.ttf");
		Typeface fontBold = Typeface.createFromAsset(this.getAssets(), "trebucbd.ttf");
		Typeface fontBoldItalic = Typeface.createFromAsset(this.getAssets(), "trebucbi.ttf");
		
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);

		ImageView photo = (ImageView) findViewById(R.id.photo);
		ImageView play = (ImageView) findViewById(R.id.play);
		TextView titleView = (TextView) findViewById(R.id.titolo1);
		titleView.setTypeface(fontBold);
		TextView nomeScientificoView = (TextView) findViewById(R.id.nomeScientifico);
		nomeScientificoView.setTypeface(fontBoldItalic);
		ImageView logoCites = (ImageView) findViewById(R.id.logoCites);
		
		WebView wvText1 = (WebView) findViewById(R.id.text1);
		wvText1.setBackgroundColor(0); // transparent
		LinearLayout textBox1 = (LinearLayout) findViewById(R.id.textBox1);
		
		RelativeLayout section2 = (RelativeLayout) findViewById(R.id.section2);
		TextView title2View = (TextView) findViewById(R.id.titolo2);
		title2View.setTypeface(font);
		
		TextView buttonAnimali = (TextView) findViewById(R.id.buttonAnimali);
		buttonAnimali.setTypeface(font);
		
		// Everything optional starts hidden, so each branch only has to show what applies to its
		// object.
		play.setVisibility(View.GONE);
		nomeScientificoView.setVisibility(View.GONE);
		logoCites.setVisibility(View.GONE);
		section2.setVisibility(View.GONE);
		buttonAnimali.setVisibility(View.GONE);

		if (what.equalsIgnoreCase(AREA)) {
			AreaTematica at = (AreaTematica) getIntent().getExtras().get(OGGETTO);

			titleView.setText(at.getTitle());
			// The HTML is loaded even when the description is null; the box is then hidden below.
			wvText1.loadDataWithBaseURL(null, "<body style='color:white'>" + at.getDescription() + "</body>", "text/html", "utf-8", null);
			if (at.getDescription() == null) {
				textBox1.setVisibility(View.GONE);
			}
			// The local thumbnail name is relative to the app's files directory; for example
			// "a.jpg" resolves to the files directory path followed by "/a.jpg".
			File x = new File(getFilesDir().getAbsoluteFile() + "/" + at.getLocalThumbnail());
			Log.i(TAG, "file: " + x.getAbsolutePath());
			if (x.exists()) {
				photo.setImageURI(Uri.parse(x.getAbsolutePath()));
			} else {
				Log.i(TAG, "scarico");
				// When the file is absent, the remote thumbnail and the local name are handed to
				// ImageLoader to fill the view asynchronously.
				ImageLoader.getInstance().setImageAsync(this, photo, null, at.getThumbnail(), at.getLocalThumbnail());
			}
			
			String lang = myApp.getLanguage();
			DBAdapter db = new DBAdapter(this).open(0);
			// The area's animals are queried only to decide whether the button appears; the array
			// itself is then discarded.
			Animale[] animali = db.getAnimaliByArea(lang, at.getId());
			db.close();
			if (animali != null && animali.length > 0) {
				buttonAnimali.setVisibility(View.VISIBLE);
				// The area is kept in the tag so onClick can pass it to PolaroidActivity.
				buttonAnimali.setTag(at);
				buttonAnimali.setOnClickListener(this);
			}

		} else if (what.equalsIgnoreCase(EVENTO)) {
			Evento e = (Evento) getIntent().getExtras().get(OGGETTO);

			titleView.setText(e.getTitle());
			wvText1.loadDataWithBaseURL(null, "<body style='color:white'>" + e.getDescription() + "</body>", "text/html", "utf-8", null);
			if (e.getDescription() == null) {
				textBox1.setVisibility(View.GONE);
			}
			File x = new File(getFilesDir().getAbsoluteFile() + "/" + e.getLocalThumbnail());
			Log.i(TAG, "file: " + x.getAbsolutePath());
			if (x.exists()) {
				photo.setImageURI(Uri.parse(x.getAbsolutePath()));
			} else {
				ImageLoader.getInstance().setImageAsync(this, photo, null, e.getThumbnail(), e.getLocalThumbnail());
			}
			// The play button appears only with at least one gallery item; its tag carries the
			// event to the gallery.
			if (e.getGallery() != null && e.getGallery().length > 0) {
				play.setVisibility(View.VISIBLE);
				play.setOnClickListener(this);
				play.setTag(e);
			}
		} else if (what.equalsIgnoreCase(ANIMALE)) {
			Animale a = (Animale) getIntent().getExtras().get(OGGETTO);

			titleView.setText(a.getTitle());
			wvText1.loadDataWithBaseURL(null, "<body style='color:white'>" + a.getDescription() + "</body>", "text/html", "utf-8", null);
			
			if (a.getDescription() == null) {
				textBox1.setVisibility(View.GONE);
			}
			
			File x = new File(getFilesDir().getAbsoluteFile() + "/" + a.getLocalThumbnail());
			if (x.exists()) {
				photo.setImageURI(Uri.parse(x.getAbsolutePath()));
			} else {
				ImageLoader.getInstance().setImageAsync(this, photo, null, a.getThumbnail(), a.getLocalThumbnail());
			}
			nomeScientificoView.setText(a.getNomeScientifico());
			nomeScientificoView.setVisibility(View.VISIBLE);
			
			// The second section appears only when the animal has a non-empty getChiCe text.
			if (a.getChiCe() != null && !a.getChiCe().equals("")) {
				section2.setVisibility(View.VISIBLE);
				WebView wvText2 = (WebView) findViewById(R.id.text2);
				wvText2.setBackgroundColor(0); // transparent
				wvText2.loadDataWithBaseURL(null, "<body style='color:white'>" + a.getChiCe() + "</body>", "text/html", "utf-8", null);
			}
			
			// The CITES logo appears only when the animal has a Normativa, which the tag carries
			// to the regulation screen.
			if (a.getNormativa() != null) {
				logoCites.setVisibility(View.VISIBLE);
				logoCites.setOnClickListener(this);
				logoCites.setTag(a.getNormativa());
			}
			if (a.getGallery() != null && a.getGallery().length > 0) {
				play.setVisibility(View.VISIBLE);
				play.setOnClickListener(this);
				play.setTag(a);
			}

		} else if (what.equalsIgnoreCase(PIANTA)) {
			Pianta p = (Pianta) getIntent().getExtras().get(OGGETTO);

			titleView.setText(p.getTitle());
			wvText1.loadDataWithBaseURL(null, "<body style='color:white'>" + p.getDescription() + "</body>", "text/html", "utf-8", null);
			
			if (p.getDescription() == null) {
				textBox1.setVisibility(View.GONE);
			}
			
			File x = new File(getFilesDir().getAbsoluteFile() + "/" + p.getLocalThumbnail());
			if (x.exists()) {
				photo.setImageURI(Uri.parse(x.getAbsolutePath()));
			} else {
				ImageLoader.getInstance().setImageAsync(this, photo, null, p.getThumbnail(), p.getLocalThumbnail());
			}
			nomeScientificoView.setText(p.getNomeScientifico());
			nomeScientificoView.setVisibility(View.VISIBLE);
			// Plants get no second section and no logo, only the optional gallery.
			if (p.getGallery() != null && p.getGallery().length > 0) {
				play.setVisibility(View.VISIBLE);
				play.setOnClickListener(this);
				play.setTag(p);
			}

		}
	}

	@Override
	public void onClick(View v) {

		// Each case casts what onCreate stored in the view's tag, so the tag types set there must
		// match the casts here.
		switch (v.getId()) {

		case R.id.buttonHeader:
			finish();
			break;

		case R.id.play:
			// The cast succeeds only because play is tagged with an Evento, Animale or Pianta used
			// as a BeanBaseGallery.
			Intent intent = new Intent(this, PhotoGalleryActivity.class);
			intent.putExtra(PhotoGalleryActivity.OGGETTO, (BeanBaseGallery) v.getTag());
			startActivity(intent);
			break;

		case R.id.logoCites:
			// Reuses the intent variable declared in the play case, since all cases of a switch
			// share one scope.
			intent = new Intent(this, CDINormativaActivity.class);
			intent.putExtra(CDINormativaActivity.NORMATIVA, (Normativa) v.getTag());
			startActivity(intent);
			break;

		case R.id.buttonAnimali:
			// Passes the animal section, the origin marker and the tagged area as extras.
			intent = new Intent(this, PolaroidActivity.class);
			intent.putExtra(PolaroidActivity.SEZIONE, PolaroidActivity.SEZIONE_ANIMALE);
			intent.putExtra(PolaroidActivity.FROM, PolaroidActivity.FROM_AREA);
			intent.putExtra(PolaroidActivity.AREA, (AreaTematica) v.getTag());
			startActivity(intent);
			break;
				
		}
	}

}
