/*
 * Full-screen gallery of the images of the BeanBaseGallery passed under the OGGETTO extra.
 * Selecting an image updates the header with its position out of the total. Tapping an image shows
 * or hides the control bar that holds the back button.
 */
package sincro.bioparco;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sincro.bioparco.adapter.PhotoGalleryAdapter;
import sincro.bioparco.data.bean.BeanBaseGallery;
import sincro.bioparco.view.GalleryView;

public class PhotoGalleryActivity extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener {
	private static String TAG = "FotoGalleryActivity";
	private GalleryView gallerySlider;
	private String[] gallery;
	public static final String OGGETTO = "oggetto";
	private TextView tvHeader;
	private RelativeLayout controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);
		BeanBaseGallery beanGallery = (BeanBaseGallery) getIntent().getExtras()
				.get(OGGETTO);
		// The bean's gallery array is the adapter's data, one entry per slide.
		gallery = beanGallery.getGallery();

		this.gallerySlider = (GalleryView) findViewById(R.id.gallery);

		TextView tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		this.controller = (RelativeLayout) findViewById(R.id.photogallerycontrol);
		this.tvHeader = (TextView) findViewById(R.id.header);
		PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(this, gallery,
				this);

		gallerySlider.setFling(false);
		gallerySlider.setAnimationDuration(10);
		gallerySlider.setAdapter(adapter);
		gallerySlider.setOnItemClickListener(this);
		gallerySlider.setOnItemSelectedListener(this);
		gallerySlider.setSpacing(0);
	}

	/**
	 * Forwards each touch it receives to the gallery; returning false leaves the event unconsumed
	 * for the view the listener is set on.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		gallerySlider.onTouchEvent(event);
		return false;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions start at zero, so the first of five images formats the di string with 1 and 5.
		tvHeader.setText(getString(R.string.di, (position + 1), parent
				.getCount()));
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Switches only between VISIBLE and INVISIBLE, so a GONE controller stays as it is;
		// INVISIBLE keeps its space in the layout.
		if (controller.getVisibility() == View.INVISIBLE)
			controller.setVisibility(View.VISIBLE);
		else if (controller.getVisibility() == View.VISIBLE)
			controller.setVisibility(View.INVISIBLE);
	}
}
