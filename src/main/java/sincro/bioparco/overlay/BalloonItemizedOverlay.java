package sincro.bioparco.overlay;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

import sincro.bioparco.data.bean.BeanBase;

/**
 * Shows one information balloon above the tapped marker and reuses it across taps until a touch on
 * the map removes it.
 */
public abstract class BalloonItemizedOverlay<Item> extends ItemizedOverlay<OverlayItem> {

	private MapView mapView;
	private BalloonOverlayView balloonView;
	private int viewOffset;
	final MapController mc;
	private BeanBase[] points;

	/**
	 * Create a new BalloonItemizedOverlay
	 * 
	 * @param defaultMarker
	 *            - A bounded Drawable to be drawn on the map for each item in
	 *            the overlay.
	 * @param mapView
	 *            - The view upon which the overlay items are to be drawn.
	 */
	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView,BeanBase[] points) {
		super(defaultMarker);
		this.mapView = mapView;
		// Bottom padding in pixels. It is read only when a balloon view is built, so changing it
		// affects the next balloon created, not one already shown.
		viewOffset = 26;
		mc = mapView.getController();
		this.points=points;
		
	}

	
	/**
	 * Set the distance between the marker and the bottom of the
	 * information balloon. The default is 26.
	 * 
	 * @param pixels
	 *            - The padding between the center point and the bottom of the
	 *            information balloon.
	 */
	public void setBalloonBottomOffset(int pixels) {
		viewOffset = pixels;
	}

	/**
	 * Override this method to handle a "tap" on a balloon. By default, does
	 * nothing and returns false.
	 * 
	 * @param index
	 *            - The index of the item whose balloon is tapped.
	 * @return true if you handled the tap, otherwise false.
	 */
	protected boolean onBalloonTap(int index) {
		return false;
	}

	@Override
	protected final boolean onTap(int index) {
		boolean isRecycled;
		final GeoPoint point = createItem(index).getPoint();
		 
		// The existing balloon is reused. isRecycled decides below whether to update its layout
		// params or add it to the map view for the first time.
		if (balloonView == null) {
			balloonView = new BalloonOverlayView(mapView.getContext(), viewOffset);
			isRecycled = false;
		} else {
			isRecycled = true;
		}

		 balloonView.setVisibility(View.GONE);
		List<Overlay> mapOverlays = mapView.getOverlays();
		// With only one overlay on the map, there are no other balloons to hide.
		if (mapOverlays.size() > 1) {
			hideOtherBalloons(mapOverlays);
		}

		// points shares the item index, so it needs at least as many entries as the overlay has
		// items. When points is null, the balloon keeps whatever data it had before.
		if(points!=null)  balloonView.setData(createItem(index), points[index]);

		MapView.LayoutParams params = new MapView.LayoutParams(
		MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point,
				MapView.LayoutParams.BOTTOM_CENTER);
		// MODE_MAP ties the balloon to the geographic point, so it follows the map when it is
		// panned.
		params.mode = MapView.LayoutParams.MODE_MAP;
	
		
		
		 balloonView.setVisibility(View.VISIBLE);
 if (isRecycled) {
			// Use the new data to update the LayoutParams
			balloonView.setLayoutParams(params);
		} else {
			mapView.addView(balloonView, params);
		}

		mc.animateTo(point);
		
		// any touch on the map removes the balloon, and goes on to the map and its overlays
		mapView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				mapView.removeView(balloonView);
				balloonView=null;
				return false;
			}
		});
		return true;
	}

	private void hideBalloon() {
		if (balloonView != null) {
			balloonView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only other balloon overlays are hidden here. This overlay's own balloon is handled by onTap.
	 */
	private void hideOtherBalloons(List<Overlay> overlays) {

		for (Overlay overlay : overlays) {
			if (overlay instanceof BalloonItemizedOverlay<?> && overlay != this) {
				((BalloonItemizedOverlay<?>) overlay).hideBalloon();
			}
		}

	}

}
