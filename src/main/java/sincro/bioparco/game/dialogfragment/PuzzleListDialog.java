package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.adapter.PuzzlePieceAdapter;
import sincro.bioparco.game.viewbean.PuzzlePiece;

/**
 * questa classe ha il compito di visualizzare la lista di puzzle per l'azienda corrente
 * ritornando l'indice del pezzo selezionato
 */
public class PuzzleListDialog extends DialogFragment implements AdapterView.OnItemClickListener{

	//lista dei pezzi visualizzati
	private List<PuzzlePiece> puzzleList;
	//lista degli indici dei pezzi gia' trovati
	private List<Integer> indexList;
	//riferimento all'elemento grafico per la lista
	private ListView pieceList;
	//adapter grafico per intrepretare la lista
	private PuzzlePieceAdapter adapter;
	//riferimento all'istanza che implementa il metodo astratto della dialog
	private PuzzleListGesture listener;

	/**
	 * @return nuova istanza della classe priva di paramentri
	 */
	public static PuzzleListDialog nuovaIstanza()
	{
		PuzzleListDialog frag = new PuzzleListDialog();
		return frag;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * mi assicuro gelativamente che l'activity implementi l'interfaccia per il settaggio
		 * delle liste
		 */
		try				     
		{
			listener = (PuzzleListGesture) getActivity();
		}
		catch(Exception e)
		{
			// Any failure of the cast is reported as a ClassCastException that names the required
			// interface.
			throw new ClassCastException("Devi implementare PuzzleListGEsture nella tua activity");
		}
		
		// Both lists are requested from the activity once, each time the fragment is created. The
		// adapter is built on indexList, and puzzleList supplies the pieces it displays.
		puzzleList = listener.setPuzzleList();
		indexList = listener.setIndexList();
		adapter = new PuzzlePieceAdapter(getActivity(), R.layout.riga_puzzle_list, indexList);	
		adapter.setPuzzleList(puzzleList);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//costruzione grafica della finestra
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_lista_pezzi, null);
		pieceList = (ListView)v.findViewById(R.id.lv_piece_list);
		pieceList.setAdapter(adapter);
		pieceList.setOnItemClickListener(this);
		builder.setView(v);
        return builder.create();
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View riga, int position,
			long id) {
		
		
		// The value sent back is the adapter's item for the clicked row, not the row position.
		listener.onPieceSelected(adapter.getItem(position));
		// The callback runs before the dialog closes, so the activity receives the selection
		// first.
		dismiss();
		
	}
	
	/*
	 * interfaccia che l'activity deve implementare per fornire le liste e ricevere il pezzo scelto
	 */
	public interface PuzzleListGesture
	{
		/**
		 * Called once in onCreate. The returned list is handed to the adapter.
		 */
		public List<PuzzlePiece> setPuzzleList();
		/**
		 * Called once in onCreate. Its entries become the rows of the list.
		 */
		public List<Integer> setIndexList();
		public void onPieceSelected(int index);
	}

}
