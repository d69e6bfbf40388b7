package sincro.bioparco.game.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.List;

import sincro.bioparco.R;

/**
 * The puzzle pictures to choose from, one bitmap a row.
 */
public class SelectPuzzleAdapter extends ImageRowAdapter<Bitmap> {

	public SelectPuzzleAdapter(Context context, int layoutRiga, List<Bitmap> list) {
		super(context, layoutRiga, R.id.iv_piece_list, list);
	}

	/**
	 * Replaces the list shown; null empties it.
	 */
	public void changeList(List<Bitmap> list){
		this.mList=list;
		notifyDataSetChanged();
	}

	@Override
	void mostra(ImageView iv, Bitmap item) {
		iv.setImageBitmap(item);
	}
}
