/*
 * Shows a grid of animals or plants chosen by the SEZIONE extra: the animals of one category or of
 * one thematic area, picked by FROM, or all plants. Each branch opens the database, runs one query
 * for the current language and closes it before the adapter is built. Tapping a cell opens
 * CDIPhotoActivity with the same section and that cell's bean.
 */
package sincro.bioparco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import sincro.bioparco.adapter.PolaroidAdapter;
import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.AreaTematica;
import sincro.bioparco.data.bean.BeanBase;
import sincro.bioparco.data.bean.Categoria;

public class PolaroidActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final String TAG = "PolaroidActivity";
	private BioParco myApp = BioParco.getInstance();
	public static String INDEX = "index";
	public static String SEZIONE_ANIMALE = "animale";
	public static String SEZIONE_PIANTA = "pianta";
	/**
	 * Kept from onCreate so onItemClick can forward the section to CDIPhotoActivity.
	 */
	private String what;
	public static final String FROM = "from";
	public static final String FROM_AREA = "from_area";
	public static final String FROM_CATEGORIA = "from_categoria";
	public static final String AREA = "area";
	public static final String SEZIONE = "sezione";
	public static final String CATEGORIA = "categoria";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.polaroid);
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);

		String lang = myApp.getLanguage();

		GridView gv = (GridView) findViewById(R.id.photoGalleryLayout);

		what = getIntent().getExtras().getString(SEZIONE);
		String from = getIntent().getExtras().getString(FROM);

		// If no branch below matches, this 11-slot array with every slot null is what reaches the
		// adapter.
		BeanBase[] photoGallery = new BeanBase[11];

		// Section and origin are compared ignoring case; FROM is read only for animals, so the
		// plant branch does not use it.
		if (what.equalsIgnoreCase(SEZIONE_ANIMALE)) {
			if (from.equalsIgnoreCase(FROM_CATEGORIA)) {
				// Comes from the caller's extras; PiccoloGrandeActivity, for example, puts a
				// Categoria under CATEGORIA together with FROM_CATEGORIA.
				Categoria cat = (Categoria) getIntent().getExtras().get(
						CATEGORIA);
				DBAdapter db = new DBAdapter(this).open(0);
				photoGallery = db.getAnimaliByCategoria(lang, cat.getId());
				db.close();
			} else if (from.equalsIgnoreCase(FROM_AREA)) {
				AreaTematica area = (AreaTematica) getIntent().getExtras().get(
						AREA);
				DBAdapter db = new DBAdapter(this).open(0);
				photoGallery = db.getAnimaliByArea(lang, area.getId());
				db.close();
			}
		} else if (what.equalsIgnoreCase(SEZIONE_PIANTA)) {
			DBAdapter db = new DBAdapter(this).open(0);
			photoGallery = db.getPiante(lang);
			db.close();
		}

		Log.i(TAG, "numero delle foto: " + photoGallery.length);

		// The adapter is built with the application context, not the activity.
		gv.setAdapter(new PolaroidAdapter(getApplicationContext(),
				photoGallery));
		gv.setOnItemClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonHeader:
			finish();
			break;
		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		Intent intent = new Intent(this, CDIPhotoActivity.class);
		intent.putExtra(CDIPhotoActivity.SEZIONE, what);
		// Each cell view's tag must carry the BeanBase it shows, which CDIPhotoActivity receives
		// under OGGETTO.
		intent.putExtra(CDIPhotoActivity.OGGETTO, (BeanBase) view.getTag());
		startActivity(intent);
	}
}
