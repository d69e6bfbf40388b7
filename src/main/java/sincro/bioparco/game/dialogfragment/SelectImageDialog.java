/*
 * Shows a grid of animal thumbnails and, on a tap, hands the activity the full coloring drawable
 * that matches the tapped thumbnail. onCreate checks that the activity implements
 * SelectImageGesture, copies the thumbnail ids into a list and builds the adapter. onCreateDialog
 * attaches that adapter to the grid, and onItemClick maps the position back to a full image and
 * dismisses.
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
import sincro.bioparco.game.adapter.ImageGridAdapter;

public class SelectImageDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	
	public interface SelectImageGesture {
		void onImageSelected(int idImmagine);
	}
	
	private ImageGridAdapter adapter;
	private GridView gridView;
	private SelectImageGesture listener;
	private List<Integer> sfondiList;
	
	public static SelectImageDialog nuovaIstanza() {
		SelectImageDialog frag = new SelectImageDialog();
		return frag;
	}
	
	/**
	 * Full-size images, kept in the same order as ARRAY_MINIATURE because one grid position
	 * indexes both arrays.
	 */
	private static final int[] ARRAY_SFONDI = {
		R.drawable.colora_bisonte,
		R.drawable.colora_coati,
		R.drawable.colora_coccodrillo,
		R.drawable.colora_elefante,
		R.drawable.colora_giraffa,
		R.drawable.colora_lemure,
		R.drawable.colora_leone,
		R.drawable.colora_orango,
		R.drawable.colora_scinpanze,
		R.drawable.colora_suricato
	};
    
    private static final int[] ARRAY_MINIATURE = {
        R.drawable.min_bisonte,
        R.drawable.min_coati,
        R.drawable.min_coccodrillo,
        R.drawable.min_elefante,
        R.drawable.min_giraffa,
        R.drawable.min_lemure,
        R.drawable.min_leone,
        R.drawable.min_orango,
        R.drawable.min_scinpanze,
        R.drawable.min_suricato
    };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The activity must implement SelectImageGesture; a failed cast is rethrown with a
			// readable message.
			listener = (SelectImageGesture) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException("Devi implementare SelectImageGesture nella tua activity");
		}
		
		createImageList();
		adapter = new ImageGridAdapter(getActivity(), R.layout.layout_select_image_item, sfondiList);
	}
	
	private void createImageList() {
		sfondiList = new ArrayList<Integer>();
	
		// Only thumbnail ids go to the grid; ARRAY_SFONDI is read only when an item is chosen.
		for (Integer i : ARRAY_MINIATURE) {
			sfondiList.add(i);
		}
	}
	
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_image, null);
		builder.setView(v);
		
		gridView = (GridView) v.findViewById(R.id.grid_sfondi);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		return builder.create();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Position 2 shows min_coccodrillo and sends colora_coccodrillo. A thumbnail added without
		// its matching full image would make this index throw ArrayIndexOutOfBoundsException.
		listener.onImageSelected(ARRAY_SFONDI[position]);
		dismiss();
	}

}
