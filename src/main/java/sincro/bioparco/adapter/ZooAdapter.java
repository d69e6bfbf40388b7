/*
 * Backs an expandable list in which each Zoo entry is a group. The group header shows the entry's
 * title, and its single child renders the description as HTML in a WebView, in white text on a
 * transparent background. All group and child ids are zero and hasStableIds is false, so the list
 * can rely only on positions. getGroup and getChild return the title and description strings
 * rather than the bean. A null array gives zero groups.
 */
package sincro.bioparco.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import sincro.bioparco.R;
import sincro.bioparco.data.bean.Zoo;

public class ZooAdapter extends BaseExpandableListAdapter {
	 private static final String TAG = "ZooAdapter";
	 private Zoo[] zoo;
	 private LayoutInflater mInflater;
	 private Typeface font;
	 
	 public ZooAdapter(Context context,Zoo[] zoo) {
	        this.zoo=zoo;
	        
	        mInflater = (LayoutInflater) context.getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        font = Typeface.createFromAsset(context.getAssets(),"trebuc.ttf" ); 
	 }
	
	 @Override
	 public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		   if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.zoo_item, parent,false);
		   }
		
		   TextView tvTesto = (TextView)convertView.findViewById(R.id.zooTesto);
		   tvTesto.setTypeface(font);
		   tvTesto.setText(zoo[groupPosition].getTitle());
		   
		   return convertView;
	 }

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
	     if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.zoocontent_item, parent,false);
	     }
	           
	     //definisco la webView dove far vedere il testo
	     WebView vwTesto = (WebView)convertView.findViewById(R.id.zooContentTesto);
	     // A transparent background lets the row layout show through behind the white HTML text.
	     vwTesto.setBackgroundColor(0x00000000);
	     // controllare la stringa "text/html" può influenzare la visualizzazione dei file
	     vwTesto.loadDataWithBaseURL(null,"<body style='color:#ffffff'>"+zoo[groupPosition].getDescription()+"</body>","text/html", "utf8", null);
	
	     return convertView;
	} 

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Each group has exactly one child, so childPosition is ignored here and in getChildView.
		return zoo[groupPosition].getDescription();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0; this is consistent with hasStableIds returning false.
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A fixed count of one means every group expands to a single description row.
		return 1;
	}

	@Override
	public String getGroup(int groupPosition) {
		return zoo[groupPosition].getTitle();
	}

	@Override
	public int getGroupCount() {
		return (zoo != null) ? zoo.length : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are all 0 as well, so they cannot tell groups apart; only groupPosition does.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes the list treat each description row as disabled rather than
		// clickable.
		return false;
	}

}
