package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import sincro.bioparco.R;
import sincro.bioparco.game.activity.GameSuperClass;

/**
 * Confirmation dialog whose title and outcome depend on the game state passed in. State 6 is a
 * close request, and any other value is a restore request.
 */
public class CloseGameDialogFragment extends DialogFragment implements View.OnClickListener {

	//opzioni base di scelta
	private static final int CLOSE = 1;
	private static final int RESTORE = 2;
	private static final int NOT_RESTORE = 3;
	private static final int NOT_CLOSE = 4;
	private GameSuperClass listener;
	/**
	 * The value -1 matches none of the four choices. If the dialog is dismissed without a button
	 * press, onDismiss calls no listener method.
	 */
	private int scelta = -1;
	
	//tag per il passaggio dei paramentri
	private static final String TAG_GAME_STATE = "game state";

	//riferimenti alle viste del dialog
	private TextView titolo;
	private Button ok, annulla;

	//numero dello stato del gioco
	private int gameState;

	/**
	 * @return nuova istanza della classe col paramentro necessario
	 * @param gameState stato del gioco
	 * */
	public static final CloseGameDialogFragment nuovaIstanza(int gameState) {
		CloseGameDialogFragment frag = new CloseGameDialogFragment();
		Bundle arg = new Bundle();
		arg.putInt(TAG_GAME_STATE, gameState);
		frag.setArguments(arg);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * predispongo il riferimento al listener controllando chi mi ha creato,
		 * in caso l'activity non sia una classe che estende la gameSuperClass
		 * si e' fatto un errore
		 */
		try {
			// The dialog only works inside a GameSuperClass activity. A failed cast is rethrown
			// with a clearer message.
			listener = (GameSuperClass) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Solo una classe che estende GameSuperClass può usare questa dialog");
		}
		//recupero lo stato del gioco in base a cio' il dialog cambia
		gameState = getArguments().getInt(TAG_GAME_STATE);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//costruzione grafica degli elementi per la visualizzazione
		setCancelable(false);
		// The listener activity is the context for both the builder and the inflater, so onCreate
		// must already have assigned it.
		final AlertDialog.Builder builder = new AlertDialog.Builder(listener);
		final LayoutInflater inflater = LayoutInflater.from(listener);
		final View v = inflater.inflate(R.layout.popup_close_and_restore, null);
		
		titolo = (TextView) v.findViewById(R.id.tv_popup_close_and_restore);
		ok = (Button) v.findViewById(R.id.bt_popup_close_and_confrim_ok);
		annulla = (Button) v.findViewById(R.id.bt_popup_close_and_confrim_cancel);
		ok.setOnClickListener(this);
		annulla.setOnClickListener(this);
		
		//selezione del titolo del dialog in base allo stato
		if(gameState == GameSuperClass.STATE_EXIT)
			titolo.setText(getResources().getString(R.string.close_confirm));
		else
			titolo.setText(getResources().getString(R.string.restore_confirm));
		
		//costruzione definitiva del dialog
		builder.setView(v);
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		// Both buttons read the state the same way. OK maps to CLOSE or RESTORE, and cancel maps
		// to NOT_CLOSE or NOT_RESTORE.
		final boolean exit = gameState == GameSuperClass.STATE_EXIT;
		switch (v.getId()) {
		case R.id.bt_popup_close_and_confrim_ok:
			
			if(exit)
				scelta = CLOSE;
			else
				scelta = RESTORE;
			
			break;
			
		case R.id.bt_popup_close_and_confrim_cancel:
			
			if(!exit)
				scelta = NOT_RESTORE;
			else
				scelta = NOT_CLOSE;
			
			break;
		}
		// scelta must be set before this call, because dismiss leads to onDismiss, which reads it.
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The callback is sent from onDismiss rather than from onClick. That way it runs after the
		// dialog has gone, and exactly one callback follows each button press.
		super.onDismiss(dialog);
		/*
		 * 1. in caso sia stato premuto ok e la scelta sia stata quella di uscire
		 * 2. in caso sia stato premuto ok e la scelta sia stata quella di riprendere
		 * 3. in caso sia stato premuto indietro e la scelta sia stata quella di non riprendere
		 * 4. in caso sia stato premuto indietro e la scelta sia stata quella di non uscire
		 * NON VI SONO ALTRI CASI
		 */
		switch(scelta)
		{
			case CLOSE:
				listener.onCloseConfirm();
				break;
			case RESTORE:
				listener.onRestoreConfirm();
				break;
			case NOT_RESTORE:
				listener.onRestoreAborted();
				break;
			case NOT_CLOSE:
				listener.onCloseAborted();
				break;
			
		}
	}
	
	

}
