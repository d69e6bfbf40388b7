/*
 * Shows a static credits page from the app assets in a transparent WebView; the header button
 * closes the screen.
 */
package sincro.bioparco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;

public class CreditsActivity extends Activity implements OnClickListener {

	private static final String TAG = "CDICreditsActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.cdi_credits);
	    
	    ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
        btnHeader.setOnClickListener(this);
	    
    	WebView tvCredits = (WebView) findViewById(R.id.textCredits);
        tvCredits.setBackgroundColor(0); // transparent
	    tvCredits.loadUrl("file:///android_asset/credit.html");
    	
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
