package sincro.bioparco.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;

import sincro.bioparco.CDIPhotoActivity;
import sincro.bioparco.R;
import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.BeanBase;
import sincro.bioparco.data.bean.Pianta;

/**
 * A view representing a MapView marker information balloon.
 * <p>
 * Uses the layout layout/balloon_map_overlay.xml.
 * </p>
 * 
 */
public class BalloonOverlayView extends FrameLayout {

	private LinearLayout layout;
	private TextView snippet;
	private Animale animale;
	private Pianta pianta;
	/**
	 * Create a new BalloonOverlayView.
	 * 
	 * @param context
	 *            - The activity context.
	 * @param balloonBottomOffset
	 *            - The bottom padding (in pixels) to be applied when rendering
	 *            this view.
	 */

	public BalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context);
		// The bottom padding keeps the balloon's lower edge at that distance above the marker
		// point. The sides get 10 pixels each.
		setPadding(10, 0, 10, balloonBottomOffset);
		layout = new LinearLayout(context);
		layout.setVisibility(VISIBLE);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a root attaches the inflated views to layout and returns layout, so the
		// lookups below search its children.
		View v = inflater.inflate(R.layout.balloon_map_overlay, layout);
		snippet= (TextView) v.findViewById(R.id.balloonTitle);
		ImageView b= (ImageView) v.findViewById(R.id.balloonButton);
		
		b.setOnClickListener(new BaloonClick());
		
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;

		addView(layout, params);
	}

	

	/**
	 * Opens the photo activity for whichever bean is set, and animale is checked first. When
	 * neither is set, a click does nothing.
	 */
	private class BaloonClick implements OnClickListener{

		@Override
		public void onClick(View paramView) {
			 Intent intent = null;
	   	      if (animale != null) {
	   	    	  intent = new Intent(getContext(), CDIPhotoActivity.class);
	     			intent.putExtra(CDIPhotoActivity.SEZIONE, CDIPhotoActivity.ANIMALE);
	     			intent.putExtra(CDIPhotoActivity.OGGETTO, animale);
	     			
	     			
	    		} else if (pianta != null) {
	    			intent = new Intent(getContext(), CDIPhotoActivity.class);
	     			intent.putExtra(CDIPhotoActivity.SEZIONE, CDIPhotoActivity.PIANTA);
	     			intent.putExtra(CDIPhotoActivity.OGGETTO, pianta);
	     			
	    		} 
	   	      if(intent!=null){
	   	      getContext().startActivity(intent);
	   	    	  
	   	      }
		}
		
	}
	/**
	 * Sets the view data from a given overlay item.
	 * 
	 * @param item
	 *            - The overlay item containing the relevant view data
	 *            (snippet).
	 * @param oggetto
	 *            - The animal or plant opened when the balloon is clicked.
	 */
	public void setData(OverlayItem item, BeanBase oggetto) {
		layout.setVisibility(VISIBLE);
		// Setting one type clears the other, so a click opens only the latest item. A null bean or
		// any other BeanBase type leaves both fields as they were.
		if(oggetto instanceof  Animale){
			animale=((Animale) oggetto);
			pianta=null;
		}else if (oggetto instanceof Pianta){
			pianta=((Pianta) oggetto);
			animale=null;	
		}
		
		
		// A null snippet hides the title instead of showing empty text.
		if (item.getSnippet() != null) {
			snippet.setVisibility(VISIBLE);
			snippet.setText(item.getSnippet());
		} else {
			snippet.setVisibility(GONE);
		}
		
				
	}
	
}
