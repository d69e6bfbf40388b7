package sincro.bioparco.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import sincro.bioparco.R;

/**
 * Stretches one fixed map image over a geographic rectangle on every draw.
 */
public class MappaOverlay extends Overlay { 
	 
	private Drawable drawable;
	public MappaOverlay(Context context){
		drawable = context.getResources().getDrawable(R.drawable.mappabioparco);
	}
	public void draw(Canvas canvas, MapView mapView, boolean shadow) { 
	super.draw(canvas, mapView, shadow);
	// Converti le coordinate geografiche in pixel
	
		GeoPoint location1 = new GeoPoint(41919705,12483195); 
		// These corners are in microdegrees (latitude, longitude). The first becomes the image's
		// top-left corner and the second its bottom-right corner.
		GeoPoint location2 = new GeoPoint(41915878,12491700);
		
		
		Point top_left = new Point(); 
		// The projection runs again on each draw, so the image follows panning and zooming.
		mapView.getProjection().toPixels(location1, top_left); 
		Point bottom_right = new Point(); 
		mapView.getProjection().toPixels(location2, bottom_right); 
		// The cast requires the resource to be a bitmap drawable. Any other drawable type throws
		// ClassCastException here.
		Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
		int h = bmp.getHeight(); // altezza immagine 
		int w = bmp.getWidth(); // larghezza immagine 
		// Usiamo due rettangoli: uno per memorizzare l'intera immagine 
		Rect src = new Rect(0, 0, w, h); 
		// l'altro per memorizzare la quadrilatero in cui sarà inserita l'immagine 
		Rect dst = new Rect(top_left.x, top_left.y, bottom_right.x, bottom_right.y); 
		// finalmente disegniamo l'immagine fornita 
		canvas.drawBitmap(bmp, src, dst, null); 
}}
