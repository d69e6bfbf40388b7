package sincro.bioparco.game.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import sincro.bioparco.R;

/**
 * The palette: each item is a colour value, shown as the row's background.
 */
public class TavolozzaAdapter extends ImageRowAdapter<Integer> {

	public TavolozzaAdapter(Context context, int layoutRiga, List<Integer> list) {
		super(context, layoutRiga, R.id.iv_tavolozza, list);
	}

	@Override
	void mostra(ImageView iv, Integer item) {
		iv.setBackgroundColor(item);
	}
}
