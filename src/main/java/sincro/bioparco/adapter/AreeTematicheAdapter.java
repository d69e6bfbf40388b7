/*
 * Feeds a list with one row per AreaTematica from a fixed array, showing each title in a typeface
 * loaded from the app assets. The constructor prepares the array, inflater and font once. getView
 * reuses recycled rows, fills in the text and tags each row with its bean, so code holding the row
 * view can get the bean back with getTag. A null array yields zero rows.
 */
package sincro.bioparco.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sincro.bioparco.R;
import sincro.bioparco.data.bean.AreaTematica;

public class AreeTematicheAdapter extends BaseAdapter {
	 private static final String TAG = "AreeTematicheAdapter";
	 private AreaTematica[] areeTematiche;
	 private LayoutInflater mInflater;
	 private Typeface font;
	 
	 public AreeTematicheAdapter(Context context,AreaTematica[] areeTematiche) {
	        this.areeTematiche = areeTematiche;
	        
	        mInflater = (LayoutInflater)context.getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        // Loading the font once here keeps getView from reading the asset again for every row
	        // it binds.
	        font = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf" ); 
	 }
	
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.areetematiche_item, parent,false);
		 }
		
		 TextView tvTesto = (TextView)convertView.findViewById(R.id.areeTematicheTesto);
		 tvTesto.setTypeface(font);
		 tvTesto.setText(areeTematiche[position].getTitle());
		 convertView.setTag(areeTematiche[position]);
		 		
	     return convertView;
	 }
	
	 @Override
	 public int getCount() 
	 {
		// A null array counts as empty, so the list shows nothing instead of indexing into null.
		return (areeTematiche != null) ? areeTematiche.length : 0;
	 }
	
	 @Override
	 public AreaTematica getItem(int position) 
	 {
		   return areeTematiche[position];
	 }

	 @Override
	 public long getItemId(int position) {
		// The id is just the index, so it changes whenever the array's order changes.
		return position;
	 }
}
