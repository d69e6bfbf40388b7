// Stand-in for what Robolectric lacks: its SurfaceView never calls the surface callbacks and its
// holder's lockCanvas() returns null. This shadow's holder calls surfaceCreated and surfaceChanged
// with the view's size once the view is laid out, and locks a Canvas over a Bitmap of that size.
package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

@Implements(SurfaceView.class)
public class ShadowDrawnSurfaceView extends ShadowView {

	@RealObject
	private SurfaceView surfaceView;

	private final Holder holder = new Holder();

	@Implementation
	protected void onAttachedToWindow() {
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Called when the view gets its frame: the surface follows the view's size. */
	@Implementation
	protected void updateSurface() {
		holder.resize(surfaceView.getWidth(), surfaceView.getHeight());
	}

	/** The picture last drawn on the surface. */
	public Bitmap getSurfaceBitmap() {
		return holder.bitmap;
	}

	private static class Holder implements SurfaceHolder {

		private final List<Callback> callbacks = new ArrayList<Callback>();
		private volatile Bitmap bitmap;

		void resize(int width, int height) {
			if (width <= 0 || height <= 0
					|| (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height)) {
				return;
			}
			boolean created = bitmap != null;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				if (!created) {
					callback.surfaceCreated(this);
				}
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		@Override
		public synchronized void addCallback(Callback callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		@Override
		public synchronized void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			return bitmap == null ? null : new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}

		@Override
		public Rect getSurfaceFrame() {
			return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
