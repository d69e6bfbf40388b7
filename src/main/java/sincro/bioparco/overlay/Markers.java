package sincro.bioparco.overlay;

import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

import sincro.bioparco.data.bean.BeanBase;

/**
 * The map's pins: one item a position, each shown with its own marker; a tap opens its balloon.
 */
public class Markers extends BalloonItemizedOverlay<OverlayItem> {

	private static final String TAG = "Markers";

	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public Markers(Drawable defaultMarker, MapView mapView, BeanBase[] points) {
		super(boundCenterBottom(defaultMarker), mapView, points);
		populate();
	}

	/**
	 * Adds an item drawn with the given marker, bounded at its centre bottom.
	 */
	public void addOverlay(OverlayItem overlay, Drawable marker) {
		overlay.setMarker(boundCenterBottom(marker));
		items.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}
}
