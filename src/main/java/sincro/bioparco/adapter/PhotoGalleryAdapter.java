/*
 * Shows each image URL from a string array in its own WebView row, with a spinner shown until the
 * page finishes loading. getView wraps the URL in a small HTML page, loads it with no base URL and
 * hides the spinner from a WebViewClient callback. The WebView is made non-focusable and
 * non-clickable, and its touches go to the listener given to the constructor. getCount reads the
 * array length directly, so a non-null array is expected.
 */
package sincro.bioparco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import sincro.bioparco.R;

public class PhotoGalleryAdapter extends BaseAdapter {
	private final String TAG = "PhotoGalleryAdapter";
	private String[] gallery = null;
	private OnTouchListener onTouchListner;
	private Context context;
	private LayoutInflater mInflater;
	
	public PhotoGalleryAdapter(Context c, String[] gallery,OnTouchListener onTouchListner) {
		this.gallery = gallery;
		this.onTouchListner = onTouchListner;
		this.context=c;
		
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return gallery.length;
	}

	public Object getItem(int position) {
		// The item is the position itself, boxed; the URL only ever appears inside the generated
		// page.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.photogallery_item, parent,false);
        }
    	
    	final ProgressBar pleaseWait = (ProgressBar)convertView.findViewById(R.id.progress);
    	// A recycled row may have hidden its spinner for an earlier page.
    	pleaseWait.setVisibility(View.VISIBLE);
   		WebView webView = (WebView) convertView.findViewById(R.id.photo);
		
		// A height of 100% on the body and the img scales each picture to the row height, centred
		// horizontally, with no margin.
		String page = "<body  height='100%' width='100%' style='text-align: center;margin:0;' >" +
					  "<img id='image' border='0'  height='100%' src='" + gallery[position] + "' />" +
					  "</body>"; 
	
		webView.loadDataWithBaseURL(null,page,"text/html", "utf8", null);
		webView.setBackgroundColor(0x00000000);
		// A new client is set on each bind and captures this row's spinner, so onPageFinished
		// hides the spinner of the row that loaded the page.
		webView.setWebViewClient(new WebViewClient() {
		    public void onPageFinished(WebView view, String url) {
		    	pleaseWait.setVisibility(View.INVISIBLE);
		    }
		});
		
		// A scale of 100 shows the page at 100 percent.
		webView.setInitialScale(100);
		webView.setFocusable(false);
	    // With focus and clicks off, the WebView takes no focus of its own; its touches reach the
	    // listener set on the next line.
	    webView.setClickable(false);
	    webView.setFocusableInTouchMode(false);
    	webView.setOnTouchListener(onTouchListner);
		
		return convertView;
	    
	}
}
