package sincro.bioparco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The photo gallery's slider. With fling off, a swipe moves one picture instead of many.
 */
public class GalleryView extends Gallery {

	private static final String TAG = "GalleryView";

	private boolean fling = true;

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFling(boolean fling) {
		this.fling = fling;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (fling) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		// a swipe to the left shows the next picture, to the right the previous one
		int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		onKeyDown(keyCode, null);
		return true;
	}
}
