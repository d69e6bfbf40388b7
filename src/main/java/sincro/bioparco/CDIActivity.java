/*
 * Shows one of two text sections chosen by the "sezione" extra: opening hours with prices, or
 * adoptions. Each branch opens the database, reads its records in the app language, closes it, and
 * loads each HTML description into a WebView with a transparent background and white text. For
 * adoptions the single text reuses the prices WebView and hides the second box.
 */
package sincro.bioparco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Adozioni;
import sincro.bioparco.data.bean.Orario;
import sincro.bioparco.data.bean.Tariffa;

/**
 * This class permits to see the informations of the "Orari e tariffe" and "Adozioni" sections
 */
public class CDIActivity extends Activity implements OnClickListener {
    
	private static final String TAG = "CDIActivity";
	
	/**
	 * The key for the "sezione" parameter
	 */
	public static final String SEZIONE = "sezione";
	/**
	 * The value for the section "Orari e Tariffe"
	 */
	public static final String ORARITARIFFE = "oraritariffe";
	/**
	 * The value for the section "adozioni"
	 */
	public static final String ADOZIONI = "adozioni";
	public static final String CITIES = "cities";
	
	
	private BioParco myApp = BioParco.getInstance();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.cdi);
	    
	    ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
        btnHeader.setOnClickListener(this);
	    
	    // The extra is required: with no extras or no section value this line or the next throws.
	    // A value matching neither constant leaves the layout as inflated.
	    String what = getIntent().getExtras().getString(SEZIONE);
	    
	    if (what.equalsIgnoreCase(ORARITARIFFE)) {

	        DBAdapter db = new DBAdapter(this).open(0);
	        
	        Orario orario = db.getOrario(myApp.getLanguage());
	        Tariffa tariffa = db.getTariffa(myApp.getLanguage());
	        
	        db.close();
	        
	        WebView tvTariffa = (WebView) findViewById(R.id.textTariffe);
	        // An ARGB color of 0 is fully transparent, so the layout background shows through.
	        tvTariffa.setBackgroundColor(0); // transparent
	        // The description is inserted as raw HTML inside a body styled with white text; a null
	        // description would appear as the text "null".
	        tvTariffa.loadDataWithBaseURL(null, "<body style='color:white'>" + tariffa.getDescription() + "</body>", "text/html", "utf-8", null);
	        
	        WebView tvOrario = (WebView) findViewById(R.id.textOrari);
	        tvOrario.setBackgroundColor(0); // transparent
	        tvOrario.loadDataWithBaseURL(null, "<body style='color:white'>" + orario.getDescription() + "</body>", "text/html", "utf-8", null);
	    } else if (what.equalsIgnoreCase(ADOZIONI)) {
	        DBAdapter db = new DBAdapter(this).open(0);
	        
	        Adozioni adozioni = db.getAdozioni(myApp.getLanguage());
	        
	        db.close();
	        
	        // With no adoptions record for the language, the layout keeps its default content.
	        if (adozioni != null) {
		        // The adoptions text goes into the prices WebView; the second text box is hidden
		        // below.
		        WebView tvAdozioni = (WebView) findViewById(R.id.textTariffe);
		        tvAdozioni.setBackgroundColor(0); // transparent
		        tvAdozioni.loadDataWithBaseURL(null, "<body style='color:white'>" + adozioni.getDescription() + "</body>", "text/html", "utf-8", null);
		        
		        LinearLayout textBox2 = (LinearLayout) findViewById(R.id.textBox2);
		        textBox2.setVisibility(View.GONE);
	        }
	    }
	    
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.buttonHeader:
				finish();
				break;
		}
		
	}

}
