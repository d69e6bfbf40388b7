/*
 * Hosts a jigsaw game drawn by PuzzleView: it decodes the puzzle image from assets, has the view
 * build the pieces on a worker thread, and turns raw touches into taps, double taps, drags and
 * long presses on pieces. The build starts only once the view has reported its size and the
 * activity has resumed, whichever of the two comes second. MioHandler then starts LoadViewPiece,
 * whose messages bracket the build with a loading dialog on the main thread. The flag isInTable
 * splits input into two modes: while a piece is held it can be dragged, rotated, deleted or placed
 * by a double tap, otherwise a long press on a placed piece picks it up again, and buttonGesture
 * keeps the buttons in step with that flag.
 */
package sincro.bioparco.game.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.dialogfragment.LoadingDialog;
import sincro.bioparco.game.dialogfragment.PuzzleImageDialogFragment;
import sincro.bioparco.game.dialogfragment.PuzzleListDialog;
import sincro.bioparco.game.dialogfragment.SelectPuzzleDialog;
import sincro.bioparco.game.view.PuzzleView;
import sincro.bioparco.game.viewbean.PuzzlePiece;

public class RealPuzzleActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener,
		PuzzleListDialog.PuzzleListGesture, PuzzleView.PuzzleViewGesture,
		SelectPuzzleDialog.SelectPuzzleGesture {

	/**
	 * True between a DOWN and the next UP while the finger is on the held piece; only then do MOVE
	 * events drag it.
	 */
	private boolean isAttached = false;
	/**
	 * True while a piece is held off the board (added from the list or lifted by a long press); it
	 * selects the touch mode in onTouch and which buttons are enabled.
	 */
	private boolean isInTable = false;

	private PuzzleView puzzleView;
	private FrameLayout puzzleFrame;

	private Button selectPiece;
	private Button showImage;
	private Button selectImage;
	private Button giraDestra;
	private Button giraSinistra;
	private Button cancellaPezzo;

	/**
	 * Point of the last touch or placement, passed to PuzzleView when rotating.
	 */
	private PointF lastPoint = null;

	/**
	 * Event time of a DOWN on a placed piece, or 0 when no long press is being timed.
	 */
	private long startTouch = 0;
	private long endTouch = 0;
	private static final int TAP_TIMEOUT = ViewConfiguration
			.getTapTimeout();
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration
			.getDoubleTapTimeout();
	/**
	 * Double-tap state: tapDown is the time of a pending DOWN (0 if none), tapUp the time of the
	 * last counted UP, and tapCounter the taps completed so far.
	 */
	private long tapDown = 0;
	private long tapUp = 0;
	private int tapCounter = 0;
	private static final int LONG_PRESS = ViewConfiguration.getLongPressTimeout();

	// thread per il caricamento dell'immagine dei pezzi
	private LoadViewPiece thread;
	/**
	 * Created on the main thread in onCreate, so messages sent by the loader thread are handled on
	 * the main thread, where dialogs and view invalidation can run.
	 */
	private MioHandler handler;

	// dialog
	private static final String TAG_PUZZLE_LIST_DIALOG = "puzzle list dialog";
	private static final int DIALOG_PUZZLE_PIECE_LIST = 1;
	private static final String TAG_SELECT_PUZZLE_DIALOG = "select puzzle dialog";
	private static final int DIALOG_SELECT_PUZZLE = 2;
	private static final String TAG_SHOW_PUZZLE_IMAGE_DIALOG = "show_puzzle_image";
	private static final String TAG_LOAD_DIALOG = "load dialog";

	private float difficult = 4;

	/**
	 * Held until the pieces are built: loadFinish then sets it to null, and a later setup decodes
	 * the image of currentBitmapFileName again.
	 */
	private Bitmap currentBitmap;
	private String currentBitmapFileName;

	/**
	 * puzzleViewLoad records a size callback that arrived before the first onResume; activityLoad
	 * is set on that first onResume and never cleared, so later resumes skip the bitmap load.
	 */
	private boolean puzzleViewLoad = false;
	private boolean activityLoad = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_puzzle_real);

		puzzleView = (PuzzleView) findViewById(R.id.puzzleView);
		puzzleFrame = (FrameLayout) findViewById(R.id.puzzleFrame);

		selectPiece = (Button) findViewById(R.id.bt_select_piece);
		showImage = (Button) findViewById(R.id.bt_show_image);
		giraDestra = (Button) findViewById(R.id.bt_gira_destra);
		giraSinistra = (Button) findViewById(R.id.bt_gira_sinistra);
		cancellaPezzo = (Button) findViewById(R.id.bt_elimina_pezzo);
		selectImage = (Button) findViewById(R.id.bt_select_image);

		currentBitmapFileName = "leone_puzzle.jpg";

		handler = new MioHandler();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!activityLoad){
			loadCurrentBitmap();
		}
		
		selectPiece.setOnClickListener(this);
		showImage.setOnClickListener(this);
		giraDestra.setOnClickListener(this);
		giraSinistra.setOnClickListener(this);
		cancellaPezzo.setOnClickListener(this);
		selectImage.setOnClickListener(this);
		puzzleFrame.setOnTouchListener(this);

		buttonGesture();

		activityLoad = true;

		// Runs the build that onSizeChanged deferred because the view was sized before the
		// activity resumed.
		if (puzzleViewLoad && currentBitmap != null) {
			puzzleView.inizializePuzzle(currentBitmap, difficult);
			handler.sendEmptyMessage(0);
			puzzleViewLoad = false;
		}
	}

	/**
	 * Decodes the asset named by currentBitmapFileName only when no bitmap is held, so a bitmap
	 * passed in by onPuzzleSelected is kept; if the asset cannot be opened, the activity finishes.
	 */
	private void loadCurrentBitmap() {
		// di default l'immagine da cui parte è il leone
		if (currentBitmap == null) {
			// carica l'immagine
			try (InputStream immagine = getAssets().open(currentBitmapFileName)) {
				currentBitmap = BitmapFactory.decodeStream(immagine);
			} catch (IOException e) {
				Log.d("REAL PUZZLE", "impossibile aprire file immagine");
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_select_piece:
			showFragmentDialog(TAG_PUZZLE_LIST_DIALOG,
					DIALOG_PUZZLE_PIECE_LIST);
			break;

		case R.id.bt_show_image:
			showImagePuzzleDialog();
			break;

		case R.id.bt_gira_destra:
			// Rotation uses lastPoint, set by the last touch or by onPieceSelected; +1 and -1 give
			// the two directions.
			if (isInTable) {
				puzzleView.gira(lastPoint, 1);
			}
			break;

		case R.id.bt_gira_sinistra:
			if (isInTable) {
				puzzleView.gira(lastPoint, -1);
			}
			break;

		case R.id.bt_elimina_pezzo:
			if (isInTable) {
				puzzleView.removePiece();
				// After removal no piece is held, so input returns to long-press mode.
				isInTable = false;
			}
			break;

		case R.id.bt_select_image:
			showFragmentDialog(TAG_SELECT_PUZZLE_DIALOG, DIALOG_SELECT_PUZZLE);
			break;

		default:
			break;
		}
		// Refreshes the buttons after every click, since the delete case can clear isInTable.
		buttonGesture();
	}

	/**
	 * Enables rotate and delete only while a piece is held, and piece or image selection only
	 * while none is, and swaps each button's background to match.
	 */
	private void buttonGesture() {
		selectPiece.setEnabled(!isInTable);
		selectImage.setEnabled(!isInTable);

		
		giraDestra.setEnabled(isInTable);
		giraSinistra.setEnabled(isInTable);
		cancellaPezzo.setEnabled(isInTable);

		if (isInTable) {
			giraDestra.setBackgroundResource(R.drawable.selector_bt_turn_right);
			giraSinistra.setBackgroundResource(R.drawable.selector_bt_turn_left);
			cancellaPezzo.setBackgroundResource(R.drawable.selector_bt_rimuovi_pezzo);
			selectPiece.setBackgroundResource(R.drawable.scegli_pezzo_hover);
			selectImage.setBackgroundResource(R.drawable.cambia_immagine_hover);
		} else {
			giraDestra.setBackgroundResource(R.drawable.turn_right_hover);
			giraSinistra.setBackgroundResource(R.drawable.turn_left_hover);
			cancellaPezzo.setBackgroundResource(R.drawable.rimuovi_pezzo_hover);
			selectPiece.setBackgroundResource(R.drawable.selector_bt_scegli_pezzo);
			selectImage.setBackgroundResource(R.drawable.selector_bt_cambia_immagine);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Mode 1 of checkPieceTouch is used while a piece is held, and mode 2 for pieces already
		// placed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isInTable) {
				// A DOWN off the held piece clears any half-made double tap.
				isAttached = checkPieceTouchDown(event, 1);
				if (isAttached) {
					checkDoubleTap(event, MotionEvent.ACTION_DOWN);
				} else{
					resetDoubleTapListener();
				}

			} else {
				if (checkPieceTouchDown(event, 2)) {
					startTouch = event.getEventTime();
				}

			}
			break;

		case MotionEvent.ACTION_UP:
			if (isInTable) {
				if (isAttached) {
					// The UP counts as a tap only if it also lands on the piece.
					boolean isTouched = checkPieceTouchDown(event, 1);
					isAttached = false;
					if (isTouched) {
						checkDoubleTap(event, MotionEvent.ACTION_UP);
					}
				}
			} else {
				if (checkPieceTouchDown(event, 2)) {

					checkLongPress(event);
				}

			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (isInTable) {
				// Movement within TAP_TIMEOUT of the DOWN is ignored, so jitter during a tap does
				// not drag the piece; a real drag cancels the double tap.
				if (isAttached
						&& event.getEventTime() - tapDown > TAP_TIMEOUT) {
					movePiece(event);
					resetDoubleTapListener();
				}
				break;
			} else {
				// Sliding off the placed piece cancels the long-press timer.
				if (!checkPieceTouchDown(event, 2)) {
					resetLongPressListener();
				}
			}
			break;
			
		default:
			break;
		}

		// Consuming every event keeps the MOVE and UP events that follow a DOWN coming to this
		// listener.
		return true;
	}

	private void resetDoubleTapListener() {
		tapUp = 0;
		tapDown = 0;
		tapCounter = 0;
	}

	private void resetLongPressListener() {
		startTouch = 0;
		endTouch = 0;
	}

	/**
	 * Counts a tap when an UP follows its DOWN within DOUBLE_TAP_TIMEOUT, and accepts a second
	 * DOWN only within that timeout of the previous UP. With a 300 ms timeout: a DOWN at 1000 sets
	 * tapDown; an UP at 1100 sets tapUp and makes the count 1; a DOWN at 1250 comes 150 ms later,
	 * so tapDown becomes 1250; an UP at 1320 makes the count 2 and dispatches. A second DOWN at
	 * 1500 would instead leave tapDown at 0, and its UP would reset the count.
	 */
	private void checkDoubleTap(MotionEvent event, int action) {
		long time = event.getEventTime();

		if (action == MotionEvent.ACTION_DOWN) {
			if (tapCounter == 0) {
				tapDown = time;
				tapUp = 0;
			} else {
				// controllo se sono in doppio tap
				if ((time - tapUp) <= DOUBLE_TAP_TIMEOUT) {
					tapDown = time;
					tapUp = 0;
				}
			}
		} else {
			if (tapDown == 0) {
				tapCounter = 0;
			} else {
				if ((time - tapDown) <= DOUBLE_TAP_TIMEOUT) {
					tapUp = time;
					tapCounter++;
					tapDown = 0;
				}
			}
		}
		if (tapCounter == 2){
			dispatchDoubleTap(event);
		}
	}

	/**
	 * Tries to place the held piece at the tap point; if PuzzleView accepts it, the piece is
	 * attached and none is held, otherwise it stays held.
	 */
	private void dispatchDoubleTap(MotionEvent event) {
		resetDoubleTapListener();
		
		boolean isStored  = puzzleView.storePieceInTable(getPointFromEvent(event));
		if (isStored) {
			puzzleView.pieceAttachedToTable();
			isInTable = false;
		}
		
		buttonGesture();
	}

	/**
	 * Lifts the placed piece off the board into the held state, so it can be moved and rotated.
	 */
	private void dispatchLongPress(MotionEvent event) {
		isInTable = true;
		
		resetLongPressListener();
		puzzleView.pieceDetachedFromTable();
		buttonGesture();
	}

	/**
	 * Fires only if the DOWN started the timer (startTouch non-zero) and the press lasted longer
	 * than the long-press timeout, for example a DOWN at 2000 and an UP at 2600 against 500 ms.
	 */
	private void checkLongPress(MotionEvent event) {
		if (startTouch != 0) {
			endTouch = event.getEventTime();
			if ((endTouch - startTouch) > LONG_PRESS) {
				dispatchLongPress(event);
			}
		}
	}

	/**
	 * Controlla se è stato toccato il pezzo sotto il puntatore
	 */
	private boolean checkPieceTouchDown(MotionEvent event, int mode) {
		PointF p = getPointFromEvent(event);
		return puzzleView.checkPieceTouch(p.x, p.y, mode);
	}

	private void movePiece(MotionEvent event) {
		PointF p = getPointFromEvent(event);
		puzzleView.movePiece(p.x, p.y);
	}

	/**
	 *  Ottieni il punto sotto il puntatore
	 */
	private PointF getPointFromEvent(MotionEvent event) {
		PointF p = new PointF();
		// Reads the highest-index pointer and, as a side effect, stores the point in lastPoint for
		// later rotation.
		int id = event.getPointerCount() -1;
		p.set(event.getX(id), event.getY(id));
		lastPoint = p;
		return p;
	}

	@Override
	public List<PuzzlePiece> setPuzzleList() {
		// Hands the view's own lists to PuzzleListDialog so it can show the pieces.
		return puzzleView.pieceList;
	}

	@Override
	public List<Integer> setIndexList() {
		return puzzleView.indexList;
	}

	@Override
	public void onPieceSelected(int index) {
		// The new piece's point becomes lastPoint, so rotation works before any touch.
		lastPoint = puzzleView.addPiece(index);
		isInTable = true;
		buttonGesture();
	}

	@Override
	public void onSizeChanged() {
		// Builds at once when the activity has already resumed; otherwise leaves the build to
		// onResume.
		if (activityLoad){
			loadCurrentBitmap();
			puzzleView.inizializePuzzle(currentBitmap, difficult);
			handler.sendEmptyMessage(0);
		}else{
			puzzleViewLoad = true;
		}
		
	}

	@Override
	public void onGameFinish() {
		Toast.makeText(this, "Complimenti hai terminato il puzzle",
				Toast.LENGTH_SHORT).show();
	}

	private void showFragmentDialog(String tag, int dialogType) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment fragment = fm.findFragmentByTag(tag);

		// rimuovi un altro eventuale dialog
		if (fragment != null) {
			// The old dialog is removed in the same transaction that show commits, so only one
			// copy exists under the tag.
			ft.remove(fragment);
			ft.addToBackStack(null);
		}

		switch (dialogType) {
		case DIALOG_PUZZLE_PIECE_LIST:

			PuzzleListDialog.nuovaIstanza().show(ft, tag);
			break;

		case DIALOG_SELECT_PUZZLE:
			SelectPuzzleDialog.nuovaIstanza().show(ft, tag);
			break;

		default:
			break;
		}

	}

	@Override
	public void onPuzzleSelected(Bitmap selectedBitmap, String fileName) {
		// assegna la bitmap selezionata al posto di quella in uso
		currentBitmap = selectedBitmap;
		currentBitmapFileName = fileName;

		// avvia il caricamento
		onSizeChanged();

		// A newly chosen puzzle starts with no held piece.
		isInTable = false;
		buttonGesture();
	}

	private void showImagePuzzleDialog() {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment fragment = fm.findFragmentByTag(TAG_SHOW_PUZZLE_IMAGE_DIALOG);

		// rimuovi un altro eventuale dialog
		if (fragment != null) {
			ft.remove(fragment);
			ft.addToBackStack(null);
		}

		// Shows the reference image for the current file; it opens after every load as well as
		// from its button.
		PuzzleImageDialogFragment.nuovaIstanza(currentBitmapFileName, "", false)
				.show(ft, TAG_SHOW_PUZZLE_IMAGE_DIALOG);
	}

	private void manageLoadDialog(boolean show) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment fragment = fm.findFragmentByTag(TAG_LOAD_DIALOG);

		// rimuovi un altro eventuale dialog
		if (fragment != null) {
			// Closing the loader dismisses it first, and the finished load then leads straight to
			// the reference image.
			if (!show) {
				((DialogFragment) fragment).dismiss();
			}
			ft.remove(fragment);
			ft.addToBackStack(null);
		}

		if (show) {
			LoadingDialog.nuovaIstanza().show(ft, TAG_LOAD_DIALOG);
		} else {
			showImagePuzzleDialog();
		}

	}

	@Override
	public void loadStart() {
		manageLoadDialog(true);
	}

	@Override
	public void loadFinish() {
		manageLoadDialog(false);
		puzzleView.invalidate();
		
		currentBitmap = null;		
	}

	@Override
	public void onBackPressed() {
		// Frees the view's piece resources before the activity is left.
		puzzleView.releaseResources();
		puzzleView.destroyDrawingCache();
		
		super.onBackPressed();
	}

	/**
	 * Runs the view's build steps off the main thread, in this order, bracketed by messages 1 and
	 * 2 so the loading dialog is shown and hidden on the main thread.
	 */
	private class LoadViewPiece extends Thread {

		@Override
		public void run() {
			// popola la lista di pezzi

			handler.sendEmptyMessage(1);

			puzzleView.createPuzzleList();
			puzzleView.setPuzzleBitmap();
			puzzleView.setIndexList();

			handler.sendEmptyMessage(2);
		}

	}

	private class MioHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// 0 starts a build thread, while 1 and 2 open and close the loading stage.
			switch (msg.what) {
			case 0:
				thread = new LoadViewPiece();
				thread.start();
				break;
			case 1:
				loadStart();
				break;
			case 2:
				loadFinish();
				break;
			default:
				break;
			}
		}

	}

}
