package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import sincro.bioparco.R;

/**
 * Shown while the jigsaw pieces are built; the activity dismisses it when they are ready.
 */
public class LoadingDialog extends DialogFragment {

	public static LoadingDialog nuovaIstanza() {
		LoadingDialog frag = new LoadingDialog();
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_load, null);
		builder.setView(v);
		return builder.create();
	}
}
