/*
 * Builds one list row per Categoria, showing its description in the trebuc.ttf asset font. Rows
 * are recycled and each is tagged with its Categoria bean, so the view alone is enough to recover
 * the entry. getItem returns the bean and getItemId the position. getCount reads the array length
 * without a null check, so a non-null array is required.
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
import sincro.bioparco.data.bean.Categoria;

public class PiccoloGrandeAdapter extends BaseAdapter {
	 private static final String TAG = "PiccoloGrandeAdapter";
	 private Categoria[] piccoloGrande;
	 private LayoutInflater mInflater;
	 private Typeface font;
	 
	 public PiccoloGrandeAdapter(Context context,Categoria[] piccoloGrande) {
	        this.piccoloGrande=piccoloGrande;
	        
	        mInflater = (LayoutInflater) context.getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        font = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf" ); 
	 }
	
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		   if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.piccologrande_item, parent,false);
		   }
		
		   TextView tvTesto = (TextView)convertView.findViewById(R.id.piccoloGrandeTesto);
		   tvTesto.setTypeface(font);
		   // The row text comes from getDescription, not from a title as in the other list
		   // adapters.
		   tvTesto.setText(piccoloGrande[position].getDescription());
		   // Putting the bean in the tag lets a click handler get the Categoria back from the row
		   // view.
		   convertView.setTag(piccoloGrande[position]);
		 		
	       return convertView;
	 }
	
	 @Override
	 public int getCount() 
	 {
		return piccoloGrande.length;
	 }
	
	 @Override
	 public Categoria getItem(int position) 
	 {
		 return piccoloGrande[position];
	 }

	 @Override
	 public long getItemId(int position) {
		// The id is only the position, so it does not stay tied to a Categoria if the array is
		// reordered.
		return position;
	 }
}
