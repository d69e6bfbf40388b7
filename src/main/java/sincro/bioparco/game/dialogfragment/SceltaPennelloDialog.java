/*
 * Shows a dialog of six brush-size buttons and reports the chosen stroke width to the hosting
 * activity. nuovaIstanza stores the current width in the fragment arguments, and onCreate reads it
 * back and loads the font. onCreateDialog then inflates the layout, wires the buttons and disables
 * the one matching the current width. A click sends that button's width through
 * SceltaPennelloGesture and closes the dialog.
 */
package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import sincro.bioparco.R;

public class SceltaPennelloDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Widths offered, one per button in order. setButton and onClick repeat these values as
	 * literals, so changing one here means changing it there as well.
	 */
	public static final int TRATTO_DIM1 = 3;
	public static final int TRATTO_DIM2 = 7;
	public static final int TRATTO_DIM3 = 10;
	public static final int TRATTO_DIM4 = 13;
	public static final int TRATTO_DIM5 = 16;
	public static final int TRATTO_DIM6 = 18;
	
	private static final String TAG_TRATTO_DIM = "trattoDim";
	
	private SceltaPennelloGesture listener;
	private Button pennello1, pennello2, pennello3, pennello4, pennello5, pennello6;
	private TextView titolo;
	private Typeface tf;
	
	private int trattoDim;
	
	public interface SceltaPennelloGesture {
		void onPennelloSelected(int dimensione);
	}
	
	public static SceltaPennelloDialog nuovaIstanza(int trattoDim) {
		SceltaPennelloDialog frag = new SceltaPennelloDialog();
		Bundle bundle = new Bundle();
		bundle.putInt(TAG_TRATTO_DIM, trattoDim);
		frag.setArguments(bundle);
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The hosting activity must implement SceltaPennelloGesture; otherwise the failed cast
			// is rethrown with a readable message.
			listener = (SceltaPennelloGesture) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare SceltaPennelloGesture nella tua activity");
		}
		
		// getInt returns 0 when the key is absent, and setButton sends that value to its default
		// case.
		trattoDim = getArguments().getInt(TAG_TRATTO_DIM);
		// Loaded here because findButton applies it later, and onCreate always runs before
		// onCreateDialog.
		tf = Typeface.createFromAsset(getActivity().getAssets(), "game_font.TTF");
		
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_pennello, null);
		builder.setView(v);
		
		// Order matters: buttons must be found before setListener and setButton touch them, or
		// those calls hit null fields.
		findButton(v);
		setListener();
		setButton();
			
		return builder.create();
	}
	
	private void findButton(View v) {
		pennello1 = (Button) v.findViewById(R.id.bt_pennello_1);
		pennello2 = (Button) v.findViewById(R.id.bt_pennello_2);
		pennello3 = (Button) v.findViewById(R.id.bt_pennello_3);
		pennello4 = (Button) v.findViewById(R.id.bt_pennello_4);
		pennello5 = (Button) v.findViewById(R.id.bt_pennello_5);
		pennello6 = (Button) v.findViewById(R.id.bt_pennello_6);
		
		titolo = (TextView) v.findViewById(R.id.tv_cambia_pennello);
		titolo.setTypeface(tf);
	}
	
	private void setListener() {
		pennello1.setOnClickListener(this);
		pennello2.setOnClickListener(this);
		pennello3.setOnClickListener(this);
		pennello4.setOnClickListener(this);
		pennello5.setOnClickListener(this);
		pennello6.setOnClickListener(this);
	}
	
	private void setButton() {
		// Disables the button for the width already in use so it cannot be picked again. Any value
		// outside the six sizes, such as a missing argument read as 0, falls to the default and
		// disables the first button.
		switch (trattoDim) {
		case 3:
			pennello1.setEnabled(false);
			break;
		case 7:
			pennello2.setEnabled(false);
			break;
		case 10:
			pennello3.setEnabled(false);
			break;
		case 13:
			pennello4.setEnabled(false);
			break;
		case 16:
			pennello5.setEnabled(false);
			break;
		case 18:
			pennello6.setEnabled(false);
			break;
		default:
			pennello1.setEnabled(false);
			break;
		}
	}

	@Override
	public void onClick(View bt) {
		
		// Each button id maps to the width constant in the same position, e.g. bt_pennello_4 sends
		// 13.
		switch(bt.getId()) {
		case R.id.bt_pennello_1:
			listener.onPennelloSelected(3);
			break;
		case R.id.bt_pennello_2:
			listener.onPennelloSelected(7);
			break;
		case R.id.bt_pennello_3:
			listener.onPennelloSelected(10);
			break;
		case R.id.bt_pennello_4:
			listener.onPennelloSelected(13);
			break;
		case R.id.bt_pennello_5:
			listener.onPennelloSelected(16);
			break;
		case R.id.bt_pennello_6:
			listener.onPennelloSelected(18);
			break;
		default:
			break;
		}
		
		// Runs for every click, including an unknown id that sends nothing to the listener.
		dismiss();
	}
	
	/**
	 * Treats the argument as a dp value and returns pixels, truncating the fraction: at a display
	 * density of 1.5, 7 becomes 10.5 and is returned as 10.
	 */
	public static int pixToDp(Context context, int pix) {
		Resources res = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pix, res.getDisplayMetrics());
	}

}
