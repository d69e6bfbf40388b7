/*
 * Lets the user pick a puzzle picture from bitmaps decoded from assets, then passes the chosen
 * bitmap and its asset file name to the activity. onCreate decodes each file in arrayFile into
 * puzzleList and builds the adapter, and onCreateDialog puts that adapter in a list view.
 * onItemClick keeps the chosen bitmap, recycles the others and dismisses.
 */
package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.adapter.SelectPuzzleAdapter;

public class SelectPuzzleDialog extends DialogFragment implements
		AdapterView.OnItemClickListener {

	public interface SelectPuzzleGesture {
		public void onPuzzleSelected(Bitmap puzzleScelto, String nomeFile);
	}

	private ListView listView;
	private SelectPuzzleAdapter adapter;
	private SelectPuzzleGesture listener;
	private TextView titolo;

	private List<Bitmap> puzzleList;

	/**
	 * Asset file names; onItemClick reads this array by list position, so its order must match
	 * puzzleList.
	 */
	private static final String[] arrayFile = { "bisonte_puzzle.jpg",
			"elefante_puzzle.jpg", "giraffa_puzzle.jpg", "lemure_puzzle.jpg",
			"leone_puzzle.jpg", "lupo_puzzle.jpg", "orango_puzzle.jpg",
			"orso_puzzle.jpg", "scinpanze_puzzle.jpg", "suricato_puzzle.jpg" };

	public static SelectPuzzleDialog nuovaIstanza() {
		SelectPuzzleDialog frag = new SelectPuzzleDialog();
		return frag;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The activity must implement SelectPuzzleGesture; a failed cast is rethrown with a
			// readable message.
			listener = (SelectPuzzleGesture) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Devi implementare SelectPuzzleGesture nella tua activity");
		}

		createPuzzleList();
		adapter = new SelectPuzzleAdapter(getActivity(),
				R.layout.riga_puzzle_list, puzzleList);
	}

	private void createPuzzleList() {
		puzzleList = new ArrayList<Bitmap>();
		try {
			for (String s : arrayFile) {
				// try-with-resources closes each stream after decoding, even if decoding throws.
				try (InputStream immagine = getActivity().getAssets().open(s)) {
					puzzleList.add(BitmapFactory.decodeStream(immagine));
				}
			}
		} catch (IOException e) {
			// An unreadable asset ends the loop, leaving in the list only the bitmaps decoded
			// before it.
			dismiss();
		}
	}

	// crea il dialog con la listview dei puzzle
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_lista_pezzi, null);
		titolo = (TextView) v.findViewById(R.id.tv_lista_pezzi_titolo);
		titolo.setText(getResources().getString(R.string.scegli_puzzle));

		listView = (ListView) v.findViewById(R.id.lv_piece_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		builder.setView(v);
		return builder.create();
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View imageView,
			int position, long id) {
		Bitmap selectedBitmap = adapter.getItem(position);
		// The adapter is given a null list before the remaining bitmaps are recycled below.
		adapter.changeList(null);
		// Removing the chosen bitmap first keeps it out of the recycle loop, since the activity
		// receives it next.
		puzzleList.remove(selectedBitmap);

		for (Bitmap bitmap : puzzleList) {
			bitmap.recycle();
		}

		// arrayFile[position] relies on puzzleList having held one bitmap per file, in the same
		// order.
		listener.onPuzzleSelected(selectedBitmap, arrayFile[position]);
		dismiss();
	}

}
