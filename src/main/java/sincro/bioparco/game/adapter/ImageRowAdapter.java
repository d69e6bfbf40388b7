/*
 * Shows a list of items in rows of one layout, handing each row's ImageView to the subclass's
 * mostra, which decides how the item is drawn.
 */
package sincro.bioparco.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * A list of items, each shown in the ImageView of its row; subclasses say how an item is shown.
 */
abstract class ImageRowAdapter<T> extends ArrayAdapter<T> {

	private LayoutInflater inflater;
	private int mLayoutRiga;
	private int mIdImmagine;
	/**
	 * Read by getCount and getItem instead of ArrayAdapter's own copy, so a subclass can swap the
	 * list.
	 */
	List<T> mList;

	ImageRowAdapter(Context context, int layoutRiga, int idImmagine, List<T> list) {
		super(context, layoutRiga, list);
		this.mLayoutRiga=layoutRiga;
		this.mIdImmagine=idImmagine;
		this.mList=list;
		inflater=LayoutInflater.from(context);
	}

	abstract void mostra(ImageView iv, T item);

	@Override
	public int getCount() {
		// A null list counts as no rows, which is how changeList(null) in SelectPuzzleAdapter
		// empties the view.
		return mList==null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(mLayoutRiga, parent, false);
			// A recycled row keeps its ImageView as its tag, so the lookup by id runs only when a
			// row is inflated.
			convertView.setTag(convertView.findViewById(mIdImmagine));
		}
		mostra((ImageView) convertView.getTag(), getItem(position));
		return convertView;
	}
}
