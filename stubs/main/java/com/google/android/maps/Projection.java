// Stand-in for the Google Maps add-on (not served, a renderer): GeoPoint to pixel and back, Web
// Mercator with 256 px tiles, from the map's centre and zoom.
package com.google.android.maps;

import android.graphics.Point;

/**
 * A class here, though the Maps add-on declares Projection an interface, and it offers no
 * metersToEquatorPixels.
 */
public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double worldSize() {
		return 256.0 * Math.pow(2, mapView.zoom);
	}

	private double worldX(double lonE6) {
		return (lonE6 / 1E6 + 180) / 360 * worldSize();
	}

	private double worldY(double latE6) {
		double sin = Math.sin(Math.toRadians(latE6 / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.center;
		out.x = (int) Math.round(worldX(in.getLongitudeE6()) - worldX(c.getLongitudeE6()) + mapView.getWidth() / 2.0);
		out.y = (int) Math.round(worldY(in.getLatitudeE6()) - worldY(c.getLatitudeE6()) + mapView.getHeight() / 2.0);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.center;
		double wx = worldX(c.getLongitudeE6()) + x - mapView.getWidth() / 2.0;
		double wy = worldY(c.getLatitudeE6()) + y - mapView.getHeight() / 2.0;
		double lon = wx / worldSize() * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}
}
