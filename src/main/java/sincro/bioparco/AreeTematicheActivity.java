/*
 * Shows a list of theme areas read from the database in the app language, with two fixed entries
 * built in code placed before them, and opens a different screen depending on which entry is
 * tapped. onCreate builds the combined array and hands it to the list adapter. onItemClick reads
 * the tapped row's tag and compares it by reference with the two fixed entries kept in fields, so
 * those fields must hold the very objects placed in the list. The header button closes the screen.
 */
package sincro.bioparco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import sincro.bioparco.adapter.AreeTematicheAdapter;
import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.AreaTematica;

/**
 * The activity permits to see the images' list of aree tematiche and 
 * go to the Adotta and PiccoloGrande sections
 */
public class AreeTematicheActivity extends Activity implements OnClickListener, OnItemClickListener {
	
	
	private static final String TAG = "AreeTematicheActivity";
	
	private BioParco myApp = BioParco.getInstance();
	
	/**
	 * Kept so onItemClick can recognise this entry by identity; a database area with the same
	 * title would not match.
	 */
	private AreaTematica adotta;
	private AreaTematica piccologrande;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.areetematiche);
	    
	    ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
        btnHeader.setOnClickListener(this);
	    
        String lang = myApp.getLanguage();
        // The database is opened only for this one query and closed before any view work.
        DBAdapter db = new DBAdapter(this).open(0);
        AreaTematica[] areeTematiche = db.getAreeTematiche(lang);
        db.close();
        
        // the two fixed entries come first, followed by the areas from the database
        AreaTematica[] areeTematicheExt = new AreaTematica[areeTematiche.length + 2];
        
        adotta = new AreaTematica();
        adotta.setTitle(getString(R.string.adotta));
        
        piccologrande = new AreaTematica();
        piccologrande.setTitle(getString(R.string.dalpiccoloalgrande));
        
        areeTematicheExt[0] = adotta;
        areeTematicheExt[1] = piccologrande;
        
        System.arraycopy(areeTematiche, 0, areeTematicheExt, 2, areeTematiche.length);
	    
        ListView listAreeTematiche = (ListView) findViewById(R.id.listAreeTematiche);

        AreeTematicheAdapter adapter = new AreeTematicheAdapter(this, areeTematicheExt);

    	listAreeTematiche.setAdapter(adapter);
    	listAreeTematiche.setTextFilterEnabled(false);
    	listAreeTematiche.setOnItemClickListener(this);
	    
	}
	
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.buttonHeader:
				finish();
				break;
		}
		
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
		Intent intent;
		// The entry comes from the row view's tag, not from position, so the fixed entries are
		// matched by identity below.
		AreaTematica areaTematica = (AreaTematica) view.getTag();
		if (areaTematica == piccologrande) {
			intent = new Intent(this, PiccoloGrandeActivity.class);
		} else if (areaTematica == adotta) {
			intent = new Intent(this, CDIActivity.class);
			intent.putExtra(CDIActivity.SEZIONE, CDIActivity.ADOZIONI);
		} else {
			intent = new Intent(this, CDIPhotoActivity.class);
	        intent.putExtra(CDIPhotoActivity.SEZIONE, CDIPhotoActivity.AREA);
	    	intent.putExtra(CDIPhotoActivity.OGGETTO, areaTematica);
		}
        startActivity(intent);
	}
	
}
