/*
 * Shows a dialog in the game font where the player types a name for the score table. Pressing OK
 * passes the typed text to the hosting activity's insertInClassifica. Both buttons close the
 * dialog through the AlertDialog kept in scoreDialog. onCreate must run before onCreateDialog,
 * because it sets listener and tf, which the builder and the text views need.
 */
package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.GameSuperClass;

public class GameBestScoreDialog extends DialogFragment{

	private AlertDialog scoreDialog;

	GameSuperClass listener;
	
	private Button btOk, btCancel;
	private EditText etPopup;
	Typeface tf;
	
	public static GameBestScoreDialog nuovaIstanza()
	{
		GameBestScoreDialog fragment = new GameBestScoreDialog();
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The host activity has to extend GameSuperClass; any other host makes the cast fail,
			// and the exception is rethrown with a readable message.
			listener= (GameSuperClass) getActivity();
		} catch(ClassCastException e) {
			throw new ClassCastException("GameBEstScoreDialog può essere usato solo daun activity che estende GameSuperCLass");
		}
		// The font is read from assets once per fragment creation, and the three TextViews reuse
		// it in onCreateDialog.
		tf=Typeface.createFromAsset(getActivity().getAssets(), "game_font.TTF");
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(listener);

		//costruzione grafica del dialog
		View v = LayoutInflater.from(listener).inflate(R.layout.popup_classifica, null);
		
		TextView temp = ((TextView)v.findViewById(R.id.tv_pop_header_class));
		temp.setTypeface(tf);
		temp = ((TextView)v.findViewById(R.id.tv_pop_info_class));
		temp.setTypeface(tf);
		temp = ((TextView)v.findViewById(R.id.tv_pop_insert_class));
		temp.setTypeface(tf);
		
		etPopup = ((EditText)v.findViewById(R.id.et_pop_name));
		btOk = ((Button)v.findViewById(R.id.bt_popup_class_left));
		btCancel = ((Button)v.findViewById(R.id.bt_popup_class_right));
		
		btOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The text is passed as typed, with no check, so an empty field still reaches
				// insertInClassifica as an empty string.
				listener.insertInClassifica(etPopup.getText().toString());
				scoreDialog.dismiss();
				
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scoreDialog.dismiss();
				
			}
		});
		builder.setView(v);
		//rendo questo fragment non chiudibile premendo indietro
		builder.setCancelable(false);
		scoreDialog = builder.create();
		return scoreDialog;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Whenever the fragment pauses, the dialog closes, so a name that was typed but never
		// confirmed with OK is not inserted.
		this.dismiss();
	}
	


}
