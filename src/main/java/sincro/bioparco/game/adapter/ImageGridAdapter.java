package sincro.bioparco.game.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import sincro.bioparco.R;

/**
 * Grid of the colouring thumbnails: each item is a drawable id.
 */
public class ImageGridAdapter extends ImageRowAdapter<Integer> {

	public ImageGridAdapter(Context context, int layoutRiga, List<Integer> list) {
		super(context, layoutRiga, R.id.iv_select_sfondo, list);
	}

	@Override
	void mostra(ImageView iv, Integer item) {
		iv.setImageResource(item);
	}
}
