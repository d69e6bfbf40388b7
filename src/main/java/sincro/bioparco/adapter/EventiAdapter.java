/*
 * Turns an array of Evento beans into list rows, one per element, each showing the event title in
 * the trebucbd.ttf asset font. getView recycles rows, sets the text and tags each row with its
 * bean. getCount treats a null array as empty, while getItem indexes the array directly.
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
import sincro.bioparco.data.bean.Evento;

public class EventiAdapter extends BaseAdapter {
	private static final String TAG = "EventiAdapter";
	
	private Evento[] eventi;
	private LayoutInflater mInflater;
	private Typeface font;
	
	public EventiAdapter(Context context, Evento[] eventi) {
		this.eventi=eventi;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = Typeface.createFromAsset(context.getAssets(),"trebucbd.ttf");				
	}
	
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
   		if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.eventi_item, parentView, false);
   		}

   		TextView tvTesto = (TextView)convertView.findViewById(R.id.eventoTesto);
    	tvTesto.setTypeface(font);
   		tvTesto.setText(eventi[position].getTitle());
   		// With the bean as the tag, a listener can get the Evento straight from the clicked view
   		// without looking up the position.
   		convertView.setTag(eventi[position]);
    	return convertView;
    }
	
	public int getCount() {
		return (eventi != null) ? eventi.length : 0;
	}

	public Evento getItem(int position) {
		return eventi[position];	
	}

	public long getItemId(int position) {
		// Ids equal positions, so they follow the current array order only.
		return position;
	}

}
