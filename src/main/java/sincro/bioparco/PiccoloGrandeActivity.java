/*
 * Lists the animal categories for the current language, sorted by the first number in each
 * description, and opens PolaroidActivity for the tapped category. The adapter receives the sorted
 * array, so list positions follow that numeric order.
 */
package sincro.bioparco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Comparator;

import sincro.bioparco.adapter.PiccoloGrandeAdapter;
import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Categoria;

public class PiccoloGrandeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final String TAG = "PiccoloGrandeActivity";
	private BioParco myApp = BioParco.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piccologrande);
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);
		String lang = myApp.getLanguage();
		DBAdapter db = new DBAdapter(this).open(0);
		Categoria[] categorie = db.getCategorie(lang);
		db.close();
		Log.d("PiccoloGrandeActivity.onCreate", "categorie = " + Arrays.asList(categorie));
		// Sorts in place before the adapter is built; Arrays.sort on objects is stable, so
		// categories with the same number keep their database order.
		Arrays.sort(categorie, comparator);
		ListView listPiccoloGrande = (ListView) findViewById(R.id.listPiccoloGrande);
		PiccoloGrandeAdapter adapter = new PiccoloGrandeAdapter(this, categorie);
		listPiccoloGrande.setAdapter(adapter);
		listPiccoloGrande.setTextFilterEnabled(false);
		listPiccoloGrande.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.buttonHeader) {
			finish();
		}
	}

	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		Intent intent = new Intent(this, PolaroidActivity.class);
		intent.putExtra(PolaroidActivity.SEZIONE, PolaroidActivity.SEZIONE_ANIMALE);
		intent.putExtra(PolaroidActivity.FROM, PolaroidActivity.FROM_CATEGORIA);
		// The tapped row's tag must hold its Categoria; PolaroidActivity reads it back under
		// CATEGORIA and loads that category's animals.
		intent.putExtra(PolaroidActivity.CATEGORIA, (Categoria) view.getTag());
		startActivity(intent);
	}

	// Ordina le categorie in base al primo numero contenuto nella descrizione
	private static Comparator<Categoria> comparator = new Comparator<Categoria>() {
		// The difference of the two numbers gives the order: 3 against 12 yields -9, so 3 sorts
		// first. Descriptions without a number map to -1 and come before any that have one.
		public int compare(Categoria categoria1, Categoria categoria2) {
			String categoriaDescription1 = categoria1.getDescription();
			String categoriaDescription2 = categoria2.getDescription();

			return (extractNumber(categoriaDescription1) - extractNumber(categoriaDescription2));
		}

		// Returns the first run of consecutive digits as an int. For example, "over 12 years 5"
		// yields 12, because the scan stops at the first non-digit after the run. A run that
		// reaches the end of the string is parsed after the loop.
		private int extractNumber(String name) {
			int start = -1, end;
			for (int i = 0; i < name.length(); i++) {
				char ch = name.charAt(i);
				if (Character.isDigit(ch)) {
					if (start < 0) {
						start = i;
					}
				} else if (start >= 0) {
					end = i;
					return (Integer.parseInt(name.substring(start, end)));
				}
			}
			if (start >= 0) {
				return (Integer.parseInt(name.substring(start)));
			}
			// Descrizioni che non contengono un numero
			return (-1);
		}
	};

}
