// Stand-in for the Google Maps add-on (not served, a renderer): the device's position overlay. A
// device stand-in: it records what was enabled and shows no position.
package com.google.android.maps;

import android.content.Context;

public class MyLocationOverlay extends Overlay {

	private boolean compassEnabled;
	private boolean myLocationEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}
}
