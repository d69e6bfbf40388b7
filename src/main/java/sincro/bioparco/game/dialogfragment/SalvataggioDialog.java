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

/**
 * interfaccia per il settaggio del nome di cui il gioco sara' salvato
 */
public class SalvataggioDialog extends DialogFragment implements View.OnClickListener{

	private Button salva,annulla;
	private EditText etFileName;
	private TextView titolo;
	private SalvataggioManager listener;
	/*
	 * tipo di font del gioco
	 */
	private Typeface tf;
	
	
	/**
	 * @return nuova istanza della classe priva di parametri
	 */
	public static SalvataggioDialog nuovaIstanza()
	{
		SalvataggioDialog frag = new SalvataggioDialog();
		return frag;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			listener =(SalvataggioManager) getActivity();
		} catch(ClassCastException e) {
			throw new ClassCastException("Devi implementare SalvataggioManager nella tua activity");
		}
		
		//setto i font
		tf=Typeface.createFromAsset(getActivity().getAssets(), "game_font.TTF");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//preparo l'interfaccia grafica della dialog
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_salva, null);
		builder.setView(v);
		salva = (Button) v.findViewById(R.id.bt_salvataggio_ok);
		 annulla = (Button) v.findViewById(R.id.bt_salvataggio_cancel);
		 
		 salva.setOnClickListener(this);
		 annulla.setOnClickListener(this);
		 
		 //settaggio dei font
		 salva.setTypeface(tf);
		 annulla.setTypeface(tf);
		 titolo= (TextView) v.findViewById(R.id.tv_salvataggio_titolo);
		 titolo.setTypeface(tf);
		 etFileName = (EditText)v.findViewById(R.id.et_salvataggio);
		 etFileName.setTypeface(tf);
		 
		 
		return builder.create();
	}

	@Override
	public void onClick(View button) {
		// Only the OK button can report a name. Every other button just closes the dialog.
		switch(button.getId())
		{
		case R.id.bt_salvataggio_ok:
			onOkPressed();
			break;
		default:
			break;	
		}
		// The dialog closes on every click, including OK with an empty name, which is dropped
		// without any message.
		dismiss();
		
	}
	/*
	 * esegue che in caso fosse stato aperto il dialog per salvare, riporta
	 * al chiamante il nome con cui ha salvato il gioco
	 */
	private void onOkPressed()
	{
		// An empty field is ignored. A name made only of spaces is not empty, so it is passed on
		// unchanged.
		if(etFileName.getText()!=null)
		{
			String fileName = etFileName.getText().toString();
			if(!fileName.equals(""))
				listener.onFileNAmeInserted(fileName);
		}
	}
	/*
	 * interfaccia per il caso in cui si vuole recuperare il nome con cui salvare il gioco
	 */
	public interface SalvataggioManager
	{
		/**
		 * Called at most once per dialog, and only with a non-empty name.
		 */
		public void onFileNAmeInserted(String fileName);
	}

}
