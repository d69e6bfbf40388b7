/*
 * Shows the description of a Normativa passed in the intent, rendered in a transparent WebView
 * with white text; the header button closes the screen.
 */
package sincro.bioparco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;

import sincro.bioparco.data.bean.Normativa;

/**
 * This class shows the normativa description
 */
public class CDINormativaActivity extends Activity implements OnClickListener {
    
    private static final String TAG = "CDINormativaActivity";
    
    /**
     * Extra key; CDIPhotoActivity puts an animal's Normativa under it when the CITES logo is
     * tapped.
     */
    public static final String NORMATIVA = "normativa";

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.cdi_normativa);
        
        ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
        btnHeader.setOnClickListener(this);
        
        // The caller must put a Normativa under this key: another type throws ClassCastException,
        // and missing extras throw.
        Normativa noramtiva = (Normativa) getIntent().getExtras().get(NORMATIVA);
        
        WebView tvTariffa = (WebView) findViewById(R.id.textNormativa);
        tvTariffa.setBackgroundColor(0); // transparent
        tvTariffa.loadDataWithBaseURL(null, "<body style='color:white'>" + noramtiva.getDescription() + "</body>", "text/html", "utf-8", null);
        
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
