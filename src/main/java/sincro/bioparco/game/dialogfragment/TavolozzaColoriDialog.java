/*
 * Shows a grid of 24 palette colors and returns the tapped color to the activity through
 * TavolozzaGesture. onCreate checks the activity, resolves each color resource into its color
 * value and builds the adapter from those values. onCreateDialog binds the adapter to the grid,
 * and onItemClick passes the value at the tapped position before closing.
 */
package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.R;
import sincro.bioparco.game.adapter.TavolozzaAdapter;

public class TavolozzaColoriDialog extends DialogFragment implements AdapterView.OnItemClickListener {

	public interface TavolozzaGesture {
		void onColorSelected(int colore);
	}
	
	private TavolozzaAdapter adapter;
	private TavolozzaGesture listener;
	
	private GridView tavolozza;
	private List<Integer> tavolozzaList;
	
	/**
	 * Color resource ids; the grid shows them in this order.
	 */
	private static final int[] ARRAY_COLORI = {
		R.color.tav1,
		R.color.tav2,
		R.color.tav3,
		R.color.tav4,
		R.color.tav5,
		R.color.tav6,
		R.color.tav7,
		R.color.tav8,
		R.color.tav9,
		R.color.tav10,
		R.color.tav11,
		R.color.tav12,
		R.color.tav13,
		R.color.tav14,
		R.color.tav15,
		R.color.tav16,
		R.color.tav17,
		R.color.tav18,
		R.color.tav19,
		R.color.tav20,
		R.color.tav21,
		R.color.tav22,
		R.color.tav23,
		R.color.tav24
	};
	
	public static TavolozzaColoriDialog nuovaIstanza() {
		TavolozzaColoriDialog frag = new TavolozzaColoriDialog();
		return frag;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The activity must implement TavolozzaGesture; a failed cast is rethrown with a
			// readable message.
			listener = (TavolozzaGesture) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare TavolozzaGesture nella tua activity");
		}
		
		createTavolozzaList();
		adapter = new TavolozzaAdapter(getActivity(), R.layout.layout_tavolozza_item, tavolozzaList);
	}
	
	private void createTavolozzaList() {
		tavolozzaList = new ArrayList<Integer>();
		for (int i = 0; i < ARRAY_COLORI.length; i++) {
			// Resolved once here, so the list holds color values rather than R.color ids.
			tavolozzaList.add(getActivity().getResources().getColor(ARRAY_COLORI[i]));
		}
	}
	
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tavolozza_colori, null);
		
		tavolozza = (GridView) v.findViewById(R.id.grid_colori);
		tavolozza.setAdapter(adapter);
		tavolozza.setOnItemClickListener(this);
		
		builder.setView(v);
		
		return builder.create();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Passes the adapter's item at the tapped position. The adapter was built from
		// tavolozzaList, so the listener gets a color value, not a resource id.
		listener.onColorSelected(adapter.getItem(position));
		dismiss();
		
	}
}
