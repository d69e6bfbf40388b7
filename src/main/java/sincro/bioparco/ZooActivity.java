/*
 * Shows the zoo entries for the app's current language in an expandable list, read once from the
 * database when the activity is created. Tapping the header image finishes the activity. The list
 * reports each group expansion back to this activity, which remembers the last expanded group so
 * it can collapse it when another group opens.
 */
package sincro.bioparco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import sincro.bioparco.adapter.ZooAdapter;
import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Zoo;

public class ZooActivity extends Activity implements View.OnClickListener,
		android.widget.ExpandableListView.OnGroupExpandListener
{
	
	private final static String TAG = "ZooActivity";
	
	private ExpandableListView listZoo;
	
	private BioParco myApp = BioParco.getInstance();
	
	/**
	 * -1 means no group has been expanded yet, so the first expansion has nothing to collapse.
	 */
	private int groupSelected = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoo);
		
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);
		
		String lang = myApp.getLanguage();
		
		DBAdapter dba = new DBAdapter(this).open(0);
		Zoo[] zoos = dba.getZoo(lang);
		// The database is closed right after the read, so the list works only from the returned
		// array.
		dba.close();
		
		listZoo = (ExpandableListView) findViewById(R.id.listZoo);
		
		ZooAdapter zooAdapter = new ZooAdapter(this, zoos);
		listZoo.setAdapter(zooAdapter);
		listZoo.setTextFilterEnabled(false);
		
		listZoo.setOnGroupExpandListener(this);
		
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.buttonHeader)
		{
			this.finish();
		}
	}
	
	// Keeps only one group expanded at a time
	@Override
	public void onGroupExpand(int groupPosition)
	{
		if (groupSelected >= 0)
		{
			// Expanding the already remembered group again must not collapse it.
			if (groupSelected != groupPosition)
			{
				listZoo.collapseGroup(groupSelected);
			}
		}
		groupSelected = groupPosition;
	}
}
