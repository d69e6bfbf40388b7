/*
 * Builds a vertical list of curiosities read from the database in the app language. For each
 * record it adds a WebView with its HTML description and then an image separator to a
 * LinearLayout. The header button closes the screen.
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
import sincro.bioparco.data.bean.Curiosita;

/**
 * The activity permits to see the "curiosità" list
 */
public class CuriositaActivity extends Activity implements OnClickListener {
    
	private static final String TAG = "CuriositaActivity";
	

	private BioParco myApp = BioParco.getInstance();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.curiosita);
	
	    ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
        btnHeader.setOnClickListener(this);
        
        String lang = myApp.getLanguage();
        DBAdapter db = new DBAdapter(this).open(0);
        // The array is used directly, so it must not be null; an empty array leaves the list
        // empty.
        Curiosita[] curiosita = db.getCuriosita(lang);
        db.close();
        
        LinearLayout listCuriosita = (LinearLayout) findViewById(R.id.listCuriosita);

        // Views are created here instead of through an adapter, so every record gets its own
        // WebView at once; a separator follows each one, including the last.
        for (int i=0; i<curiosita.length; i++) {
        
        	WebView wvTesto = new WebView(this);
    		wvTesto.setBackgroundColor(0); // transparent
    		// The text is white and centred on the transparent background.
    		wvTesto.loadDataWithBaseURL(null, "<body style='color:#FFFFFF;text-align:center' >"+curiosita[i].getDescription()+"</body>", "text/html", "utf8", null);
        	listCuriosita.addView(wvTesto);
        	
        	ImageView ivSeparetor = new ImageView(this);
        	ivSeparetor.setBackgroundColor(0); // transparent
        	ivSeparetor.setImageResource(R.drawable.separatore);
    		listCuriosita.addView(ivSeparetor);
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
