package sincro.bioparco.data.bean;

import android.database.Cursor;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;

/**
 * Coordinates are held as integer microdegrees, the units GeoPoint takes.
 */
public class GeoPosition  implements Serializable {

	private static final long serialVersionUID = -8699396103093778382L;
	private int latitudeE6;
	private int longitudeE6;
	
	public static final String LATITUDINE = "latitudine";
	public static final String LONGITUDINE = "longitudine";
	/**
	 * @return the latitudeE6
	 */
	public int getLatitudeE6() {
		return latitudeE6;
	}
	/**
	 * @param latitudeE6 the latitudeE6 to set
	 */
	public void setLatitudeE6(int latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}
	/**
	 * @return the longitudeE6
	 */
	public int getLongitudeE6() {
		return longitudeE6;
	}
	/**
	 * @param longitudeE6 the longitudeE6 to set
	 */
	public void setLongitudeE6(int longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}
	/**
	 * Translator for GeoPosition bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static GeoPosition translate (Cursor c) {
		GeoPosition geopoint = new GeoPosition ();
		if (c != null) {
			// The value is multiplied by 1000000 and the cast truncates toward zero, so 12.4923
			// degrees gives about 12492300.
			geopoint.setLatitudeE6((int) (c.getDouble(c.getColumnIndex(LATITUDINE)) * 1000000));
			geopoint.setLongitudeE6((int) (c.getDouble(c.getColumnIndex(LONGITUDINE)) * 1000000));
		}
		return geopoint;
	}

	/**
	 * This applies the same conversion as the cursor variant, for values already read from a row.
	 */
	public static GeoPosition translate(double latitudine, double longitudine) {
		GeoPosition geopoint = new GeoPosition ();
		geopoint.setLatitudeE6((int) (latitudine * 1000000));
		geopoint.setLongitudeE6((int) (longitudine * 1000000));
		return geopoint;
	}

	/**
	 * A new GeoPoint is built on every call.
	 */
	public GeoPoint getGeoPoint(){
		return new GeoPoint(this.getLatitudeE6(), this.getLongitudeE6());
	}
}
