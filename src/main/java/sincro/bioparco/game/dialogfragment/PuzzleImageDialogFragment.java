/*
 * Shows an image loaded from the app's assets, an optional info text, and a title that appears
 * only when win is true. nuovaIstanza stores the three values in the arguments, onCreate reads
 * them back, and onCreateDialog builds the views from them. The dialog is dismissed when the close
 * button is pressed, when the fragment pauses, or when the image cannot be opened.
 */
package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import sincro.bioparco.R;

public class PuzzleImageDialogFragment extends DialogFragment implements View.OnClickListener {

	private static final String TAG_FILE_NAME = "file name";
	private static final String TAG_INFO = "animal info";
	private static final String TAG_WIN ="win";
	private ImageView iv;
	private TextView info,titolo;
	private Button chiudi;
	private String animalInfo,fileName;
	private boolean win;

	/**
	 * 
	 * @param fileName
	 * @return istanza della classe col paramentro obbligatori dei nomi dei file delle immagini
	 */
	public static PuzzleImageDialogFragment nuovaIstanza(String fileName, String info, boolean win)
	{
		PuzzleImageDialogFragment fragment = new PuzzleImageDialogFragment();
		final Bundle bundle = new Bundle();
		
		// These keys must match the ones read in onCreate, or the values come back as null or
		// false.
		bundle.putString(TAG_FILE_NAME, fileName);
		bundle.putString(TAG_INFO, info);
		bundle.putBoolean(TAG_WIN, win);
		fragment.setArguments(bundle);
		return fragment;
		
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fileName = getArguments().getString(TAG_FILE_NAME);
		animalInfo = getArguments().getString(TAG_INFO);
		// If the flag is missing, getBoolean returns false, so the title stays hidden.
		win = getArguments().getBoolean(TAG_WIN);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		final View v = LayoutInflater.from(getActivity()).inflate(R.layout.popup_puzzle_view, null);
		
		chiudi=(Button)v.findViewById(R.id.bt_popup_puzzle_close);
		info=(TextView)v.findViewById(R.id.tv_popup_animal_info);
		titolo=(TextView)v.findViewById(R.id.tv_popup_puzzle_view_titolo);
		
		//in caso l'animale è stato trovato
		if(!win)
			titolo.setVisibility(View.GONE);
		//se non ha aggiunto l'informazione la tolgo
		info.setText(animalInfo);
		// An empty info string hides the text view; for example, nuovaIstanza("a.png", "", true)
		// shows only the title and the image.
		if(animalInfo.equalsIgnoreCase(""))
			info.setVisibility(View.GONE);
		
		chiudi.setOnClickListener(this);
		iv= (ImageView) v.findViewById(R.id.iv_popup_puzzle);
		
			// fileName is a path inside assets, and try-with-resources closes the stream after
			// decoding.
			try (InputStream immagine = getActivity().getAssets().open(fileName)) {
				iv.setImageBitmap(BitmapFactory.decodeStream(immagine));
			} catch (IOException e) {
				
				// A missing or unreadable asset makes the fragment dismiss itself instead of
				// showing an empty frame.
				this.dismiss();
			}
		
		
		builder.setView(v);
		return builder.create();
	}

	@Override
	public void onPause() {
		// The dialog is closed before the superclass pause, so it is never shown again after the
		// user returns.
		this.dismiss();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
		
	}
}
