/*
 * Loads images into ImageViews in the background through Downloader, keeping at most one pending
 * load per view so that a reused view ends up showing only its latest image.
 */
package sincro.bioparco.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.WeakHashMap;

import sincro.bioparco.R;

public class ImageLoader {
	private final static String TAG="ImageLoader";
	/**
	 * Weak keys let a discarded ImageView drop out of the map instead of being held by a pending
	 * load.
	 */
	private final WeakHashMap<ImageView, AsyncTask<String, Integer, Uri>>	assignments = new WeakHashMap<ImageView, AsyncTask<String, Integer, Uri>> ();
	private static ImageLoader instance = null;
	
	private ImageLoader() {
	}
	
	public static ImageLoader getInstance(){
		if(instance==null){
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public void setImageAsync(final Context context, final ImageView imageView, final ProgressBar pleaseWait, final String imageUrl, final String fileName){
		AsyncTask<String, Integer, Uri> oldTask = assignments.get(imageView);
		if(oldTask != null) {
			// A cancelled AsyncTask does not run onPostExecute, so an older, slower download
			// cannot overwrite the image just requested.
			oldTask.cancel( true );
		}
		
		AsyncTask<String , Integer, Uri> newTask = new AsyncTask<String , Integer, Uri>() {

			@Override
			protected void onPreExecute() {
				if(pleaseWait != null){
					pleaseWait.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			protected android.net.Uri doInBackground(String... urls) {
				Uri uri = null;
				// With a null imageUrl nothing is downloaded and onPostExecute shows the no_photo
				// placeholder, as it also does when the download fails.
				if(imageUrl!=null){
					Log.i(TAG,"downloadImageDrawable");
					uri = Downloader.downloadImageDrawable(imageUrl, fileName, context);
				}
				
				return uri;
			}

			@Override
			protected void onPostExecute(final Uri uri) {
				if(pleaseWait != null){
					pleaseWait.setVisibility(View.GONE);
				}
				if(uri!=null){
					imageView.setImageURI(uri);
				}
				else{
					imageView.setImageResource(R.drawable.no_photo);
				}
			}

			
		};
		
		newTask.execute();
		assignments.put(imageView, newTask);
		
	}
}
