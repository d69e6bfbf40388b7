/*
 * Shows a satellite map with red pins for animals and green pins for plants read from the database
 * for the current language, plus the device position and compass. Positions are first collected
 * into maps keyed by GeoPoint. Those maps are then turned into a BeanBase array and into overlay
 * items in the same key order, and both go to Markers. Location and compass are enabled on create
 * and on resume and disabled on pause.
 */
package sincro.bioparco;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.BeanBase;
import sincro.bioparco.data.bean.Pianta;
import sincro.bioparco.overlay.MappaOverlay;
import sincro.bioparco.overlay.Markers;

public class MappaActivity extends MapActivity implements View.OnClickListener
{
	private static final String TAG = "MappaActivity";
	private MapView mapView;
	private MyLocationOverlay myLocationOverlay;
	private BioParco myApp = BioParco.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mappa);
		ImageView btnHeader = (ImageView) findViewById(R.id.buttonHeader);
		btnHeader.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.mappa);
		mapView.setSatellite(true);
		mapView.setStreetView(true);
		mapView.setBuiltInZoomControls(true);
		MapController mapController = mapView.getController();

		List<Overlay> overlays = mapView.getOverlays();
		overlays.add(new MappaOverlay(this));

		String lang = myApp.getLanguage();
		DBAdapter db = new DBAdapter(this).open(0);
		Animale[] animali = db.getAnimali(lang);
		Pianta[] piante = db.getPiante(lang);
		db.close();

		// Keyed by position, so beans whose GeoPoints are equal keep only the last one put.
		HashMap<GeoPoint, Animale> listAnimali = new HashMap<GeoPoint, Animale>();
		for (int i = 0; i < animali.length; i++)
		{
			listAnimali.put(animali[i].getPosizioneGeografica().getGeoPoint(), animali[i]);
		}
		HashMap<GeoPoint, Pianta> listPiante = new HashMap<GeoPoint, Pianta>();
		// A plant can hold several positions and gets one entry for each, so the same Pianta may
		// appear under several keys.
		for (int i = 0; i < piante.length; i++)
		{
			for (int j=0; j<piante[i].getPosizioneGeografica().length; j++)
			{
				listPiante.put(piante[i].getPosizioneGeografica()[j].getGeoPoint(), piante[i]);
			}
		}

		// Sized after duplicates collapse; animals fill the first slots and plants follow, each in
		// its map's iteration order.
		BeanBase[] points = new BeanBase[listAnimali.size() + listPiante.size()];
		int i = 0;

		Iterator<GeoPoint> keyIterator = listAnimali.keySet().iterator();
		GeoPoint point;
		while (keyIterator.hasNext())
		{
			point = keyIterator.next();
			Animale animale = listAnimali.get(point);
			points[i] = animale;
			i++;
		}
		keyIterator = listPiante.keySet().iterator();
		while (keyIterator.hasNext())
		{
			point = keyIterator.next();
			Pianta pianta = listPiante.get(point);
			points[i] = pianta;
			i++;
		}
		Markers usersMarker = new Markers(getResources().getDrawable(R.drawable.pinrosso), mapView, points);
		// These loops walk the same unchanged maps again, so the order matches the first pass and
		// the nth overlay item refers to the same bean as points[n]. Animals get pinrosso and
		// plants pinverde.
		keyIterator = listAnimali.keySet().iterator();
		while (keyIterator.hasNext())
		{
			point = keyIterator.next();
			Animale animale = listAnimali.get(point);
			OverlayItem overlayitem = new OverlayItem(point, null, animale.getTitle());
			usersMarker.addOverlay(overlayitem,getResources().getDrawable(R.drawable.pinrosso));
		}
		keyIterator = listPiante.keySet().iterator();
		while (keyIterator.hasNext())
		{
			point = keyIterator.next();
			Pianta pianta = listPiante.get(point);
			OverlayItem overlayitem = new OverlayItem(point, null, pianta.getTitle());
			usersMarker.addOverlay(overlayitem,getResources().getDrawable(R.drawable.pinverde));
		}
		// Overlays are drawn in list order, so the markers lie above MappaOverlay and below the
		// location overlay added next.
		overlays.add(usersMarker);

		// Registro che per questa mapView verra' mostrata la posizione
		// geografica corrente del device
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		mapView.getOverlays().add(myLocationOverlay);

		// GeoPoint takes microdegrees, meaning degrees times one million; the map opens on this
		// centre at zoom 19.
		GeoPoint center = new GeoPoint(41917771, 12486386);
		mapController.setZoom(19);
		mapController.animateTo(center);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	protected void onPause()
	{
		// The position and the compass are followed only while the map is on screen.
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.buttonHeader:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Required by MapActivity; false because no route is drawn.
	 */
	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}
}
