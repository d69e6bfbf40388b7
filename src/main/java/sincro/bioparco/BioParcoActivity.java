/*
 * Main menu: wires the header and eight image buttons to one click handler, which maps the clicked
 * view id to the screen to open, adding a section extra where the target screen serves several
 * sections. Here the header shows a credits image and opens the credits screen instead of closing.
 */
package sincro.bioparco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import sincro.bioparco.game.activity.SplashGameActivity;

public class BioParcoActivity extends Activity implements OnClickListener {
    
	private static final String TAG = "BioParcoActivity";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.bioparco);
	
	    ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
	    // Replaces the header image on this screen only, so it reads as a credits button.
	    btnHeader.setImageResource(R.drawable.credits);
        btnHeader.setOnClickListener(this);

	    ImageView btnZoo = (ImageView) findViewById(R.id.buttonZoo);
        btnZoo.setOnClickListener(this);
        
	    ImageView btnOrariTariffe = (ImageView) findViewById(R.id.buttonOrariTariffe);
        btnOrariTariffe.setOnClickListener(this);
        
	    ImageView btnMappa = (ImageView) findViewById(R.id.buttonMappa);
        btnMappa.setOnClickListener(this);
        
	    ImageView btnComeArrivare = (ImageView) findViewById(R.id.buttonAreeTematiche);
        btnComeArrivare.setOnClickListener(this);
        
	    ImageView btnPiante = (ImageView) findViewById(R.id.buttonPiante);
        btnPiante.setOnClickListener(this);
        
	    ImageView btnAdozioni = (ImageView) findViewById(R.id.buttonAdozioni);
        btnAdozioni.setOnClickListener(this);
        
	    ImageView btnSapeviche = (ImageView) findViewById(R.id.buttonSapeviche);
        btnSapeviche.setOnClickListener(this);
        
	    ImageView btnConvenzioni = (ImageView) findViewById(R.id.buttonEventi);
        btnConvenzioni.setOnClickListener(this);
        
	}
	
	@Override
	public void onClick(View v) {
		// Stays null for an id not handled below, so the final check skips startActivity.
		Intent intent = null;
		switch (v.getId()) {
		
		case R.id.buttonZoo:
			intent = new Intent(this, ZooActivity.class);
			break;

		case R.id.buttonOrariTariffe:
			// CDIActivity calls getExtras() and reads this section in onCreate, so the extra must
			// be present.
			intent = new Intent(this, CDIActivity.class);
			intent.putExtra(CDIActivity.SEZIONE, CDIActivity.ORARITARIFFE);
			break;

		case R.id.buttonMappa:
			intent = new Intent(this, MappaActivity.class);
			break;
			
		case R.id.buttonAreeTematiche:
			intent = new Intent(this, AreeTematicheActivity.class);
			break;
			
		case R.id.buttonPiante:
			intent = new Intent(this, PolaroidActivity.class);
			intent.putExtra(PolaroidActivity.SEZIONE, PolaroidActivity.SEZIONE_PIANTA);
			break;
			
		// The adoptions button opens the game splash screen, not the adoptions text section.
		case R.id.buttonAdozioni:
			intent = new Intent(this, SplashGameActivity.class);
			break;
			
		case R.id.buttonSapeviche:
			intent = new Intent(this, CuriositaActivity.class);
			break;
			
		case R.id.buttonEventi:
			intent = new Intent(this, EventiActivity.class);
			break;

		case R.id.buttonHeader:
			intent = new Intent(this, CreditsActivity.class);
			break;

		}
		if (intent != null) {
	        startActivity(intent);
		}
	}
	
}
