package sincro.bioparco.game.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import sincro.bioparco.game.activity.GameSuperClass;

/**
 * One layout serves four game states. The state chooses the header, the info text, the animal
 * image and which buttons are visible.
 */
public class GameFragmentDialog extends DialogFragment {


	//indica il tipo di dialog da costruire
	private int gameState;
	//chiave della variabile
	private static final String TAG_GAME_STATE = "gameState";
	private static final String TAG_ANIMAL_NAME= "animalName";
	public AlertDialog gameDialog;
	
	//elementi grafici del dialog
	public View v;
	public LayoutInflater inflater;
	private Typeface tf;
	public TextView tvPopHeader,tvPopInfo,tvPopNext,tvPopNome;
	public ImageView ivPop;
	public Button btPopLeft,btPopCenter,btPopRight;

	//activity che riceve le callback dai bottoni
	GameSuperClass listener;
	int animalBitmap;
	String animalName;
	
	
	
	
	/**
	 * 
	 * @param gameState
	 * @return istanza del dialog col paramentro necessario
	 */
	public static GameFragmentDialog nuovaIstanza(int gameState, String animalName) {

		GameFragmentDialog frag = new GameFragmentDialog();
		
		final Bundle bundle = new Bundle();
		bundle.putInt(TAG_GAME_STATE, gameState);
		bundle.putString(TAG_ANIMAL_NAME, animalName);
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		//recupero il tipo di dialog da fare
		Bundle arg = getArguments();

		// If the key is missing, this reads 0. That value matches no case in checkDialogParameter,
		// so the views keep their layout defaults.
		gameState = arg.getInt(TAG_GAME_STATE);
		animalName = arg.getString(TAG_ANIMAL_NAME);
		//setto il font
		tf=Typeface.createFromAsset(getActivity().getAssets(), "game_font.TTF");

		try {
			//recupero le callback dall'activity chiamante
			listener = (GameSuperClass) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException("GameFragmentDialog può\t\t\t\t\t\t essere instanziato esclusivamente da " +
					"\t\t\t\t\t\t\tclassi che estendono GameSuperClass");
		}


		// The dialog is built here, not in onCreateDialog, so tf must already be loaded; prepare
		// applies the typeface straight away. The listener is only read later, when a button is
		// clicked.
		prepare();


	}
	/*
	 * inizializzo tutti gli elementi grafici 
	 */
	private void prepare()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		
		inflater = LayoutInflater.from(getActivity());
		v = inflater.inflate(R.layout.popup_game, null);
		
		//preparo i riferimenti ai vari elementi grafici del dialog
		tvPopHeader = (TextView)v.findViewById(R.id.tv_popup_game_header);
		tvPopInfo = (TextView)v.findViewById(R.id.tv_popup_game_info);
		tvPopNext = (TextView)v.findViewById(R.id.tv_popup_game_next_ani);
		tvPopNome= (TextView)v.findViewById(R.id.tv_popup_game_next_ani_nome);
		ivPop= (ImageView)v.findViewById(R.id.iv_popup_game);
		btPopLeft=  (Button)v.findViewById(R.id.bt_popup_game_left);
		btPopCenter =  (Button)v.findViewById(R.id.bt_popup_game_center);
		btPopRight = (Button)v.findViewById(R.id.bt_popup_game_rigth);

		btPopLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				//setto l'azione a seconda del tipo di dialog
				listener.superBtLeft();
				// Only the left button closes the dialog itself. The center and right buttons
				// leave it open and hand control to the activity.
				gameDialog.dismiss();

			}
		});
		btPopCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This button is visible only in the pause and game-finished states. In the other
				// states it is INVISIBLE, so it still takes up its space in the layout.
				listener.showScore();
			}
		});

		btPopRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//setto l'azione a seconda del tipo di dialog
				listener.close();
			}
		});

		tvPopHeader.setTypeface(tf);
		tvPopInfo.setTypeface(tf);
		tvPopNext.setTypeface(tf);
		tvPopNome.setTypeface(tf);
		btPopLeft.setTypeface(tf);
		btPopCenter.setTypeface(tf);
		btPopRight.setTypeface(tf);
		builder.setView(v);

		gameDialog = builder.create();
		
	}
	/*
	 * controllo che tipo di informazioni mostrare a schermo in base alla condizione di gioco
	 */
	private void checkDialogParameter()
	{
		// STATE_NEXT means level completed, STATE_STOP game over, STATE_FINISH game won and
		// STATE_PAUSE pause. Any other value leaves the views as inflated.
		switch(gameState)
		{
		case GameSuperClass.STATE_NEXT:
			loadNextStageState();
			break;

		case GameSuperClass.STATE_STOP:
			loadGameOverState();
			break;
		case GameSuperClass.STATE_FINISH:
			loadGameFinishState();
			break;
		case GameSuperClass.STATE_PAUSE:
			loadPauseState();
			break;

		}
	}
	/*
	 * 
	 * parametri della dialog per il caso in cui il gioco e' in pausa
	 */
	private void loadPauseState()
	{
		final Resources res = getResources();
		tvPopHeader.setText(res.getString(R.string.pausa));
		tvPopInfo.setVisibility(View.GONE);
		tvPopNext.setVisibility(View.GONE);
		tvPopNome.setVisibility(View.GONE);
		ivPop.setVisibility(View.GONE);
		
		btPopCenter.setVisibility(View.VISIBLE);
		
		btPopLeft.setText(res.getString(R.string.continua));
		
	}
	/*
	 * 
	 * parametri della dialog per il caso in cui l'utente finisce il gioco
	 */
	private void loadGameFinishState()
	{
		final Resources res = getResources();
		tvPopHeader.setText(res.getString(R.string.complimenti));
		tvPopInfo.setText(res.getString(R.string.hai_vinto));
		tvPopInfo.setVisibility(View.VISIBLE);
		tvPopNext.setVisibility(View.GONE);
		tvPopNome.setVisibility(View.GONE);
		ivPop.setVisibility(View.GONE);
		btPopCenter.setVisibility(View.VISIBLE);
		btPopLeft.setText(res.getString(R.string.nuova_partita));
	}
	/*
	 * 
	 * parametri della dialog per il caso in cui l'utente avanza di livello
	 */
	private void loadNextStageState()
	{
		final Resources res = getResources();
		tvPopHeader.setText(res.getString(R.string.livello_completato));
		tvPopInfo.setVisibility(View.GONE);
		tvPopNext.setVisibility(View.VISIBLE);
		tvPopNome.setVisibility(View.VISIBLE);
		ivPop.setVisibility(View.VISIBLE);
		// The image is an asset named after the animal, for example "lion" loads "lion.png". If
		// the asset is missing, the image stays empty but the name is still shown.
		try (InputStream immagine = getActivity().getAssets().open(animalName+".png")) {
		ivPop.setBackgroundDrawable(Drawable.createFromStream(immagine,animalName+".png"));
		}catch (IOException e) {}
		tvPopNome.setText(animalName);
		tvPopNext.setText(res.getString(R.string.prox_animale));
		btPopLeft.setText(res.getString(R.string.continua));
		btPopCenter.setVisibility(View.INVISIBLE);
		
	}
	/*
	 * 
	 * parametri della dialog per il caso in cui l'utente perde
	 */
	private void loadGameOverState()
	{
		final Resources res = getResources();
		tvPopHeader.setText(res.getString(R.string.mi_dispiace));
		tvPopInfo.setText(res.getString(R.string.hai_perso));
		tvPopNext.setVisibility(View.GONE);
		tvPopNome.setVisibility(View.GONE);
		ivPop.setVisibility(View.GONE);
		tvPopInfo.setVisibility(View.VISIBLE);
		btPopLeft.setText(res.getString(R.string.ancora));
		btPopCenter.setVisibility(View.INVISIBLE);

	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The texts are applied each time the dialog is requested, onto the same gameDialog built
		// in onCreate.
		checkDialogParameter();
		// The back key cannot close the dialog. The player has to choose one of the buttons.
		setCancelable(false);
		return gameDialog;
	}

}
