package sincro.bioparco.game.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import sincro.bioparco.R;
import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.dao.DaoAnimal;
import sincro.bioparco.game.dao.DaoClassifica;
import sincro.bioparco.game.dialogfragment.PuzzleImageDialogFragment;
import sincro.bioparco.game.view.PuzzleSurfaceView;

public class GamePuzzle extends GameSuperClass implements PuzzleSurfaceView.PuzzleGesture {

	/**
	 * riferimento al puzzle view
	 */
	private PuzzleSurfaceView puzzle;
	private Button showImage;
	/**
	 * variabili di gioco
	 */
	private int stage;
	private long score;
	/**
	 * costanti
	 */
	private static final String TAG_STAGE = "tag stage";
	private static final String TAG_SCORE = "tag_score";
	private static final String TAG_IMAGE_PUZZLE = "image puzzle dialog";
	/**
	 * Drawing starts only after both loadGame and surface creation have happened, whichever comes
	 * second. inDrawing stays true once set, so later starts go through leftButton.
	 */
	private boolean surfaceReady = false;
	private boolean activityReady = false;
	private boolean inDrawing = false;
	/** The thread of the last loadPlayer, which sets player. */
	private Thread playerThread;

	@Override
	public int loadContentView() {
		return R.layout.game_puzzle;
	}

	@Override
	public void loadDedicatedParameter() {
		showImage = (Button)findViewById(R.id.bt_game_show_image);
		showImage.setOnClickListener(this);
		puzzle = (PuzzleSurfaceView)findViewById(R.id.puzzle_sv);
		stage = 1;
		score = 0;

	}

	@Override
	public void setSelection() {
		selection = ClassificaActivity.SELECTION_PUZZLE;

	}

	@Override
	public void loadGame() {
		Log.d("TESTLOG", "LOAD GAME");
		DaoAnimal dAni = new DaoAnimal(this);
		dAni.open();
		currentAnimal = dAni.getPuzzleAnimalItem(stage);
		dAni.close();
		puzzle.loadAnimalPuzzle(currentAnimal.getFileName()+"_puzzle.jpg");
		/**
		 * Stabilisce la difficoltà del puzzle
		 */
		if(stage < 6){
			puzzle.setDifficult(PuzzleSurfaceView.DIFFICULT_EASY);
		}else{
			puzzle.setDifficult(PuzzleSurfaceView.DIFFICULT_HARD);
		}
		/**
		 * show stage dialog
		 */
		showImagePuzzleDialog(currentAnimal.getFileName(),"_puzzle.jpg");
		activityReady = true;
		if(surfaceReady)
			onSurfaceCreated();
	}

	@Override
	public void leftButton() {
		boolean newBitmap = false;
		switch (gameState) {
		case STATE_NEXT:
			/*
			 * continua con il puzzle intero
			 */
			newBitmap = true;
			break;
		case STATE_STOP:
			break;
		case STATE_FINISH:
			/*
			 * nuovo gioco dallo stage 1
			 */
			score = 0;
			resetChronometer();
			newBitmap = true;
			break;
		case STATE_PAUSE:
			/*
			 * ricomincio il puzzle con lo stesso bitmap
			 */
			newBitmap = false;
			break;
		default:
			break;
		}
		startDrawing(newBitmap);

	}

	@Override
	public void insertInClassifica(String nome) {
		if(nome.equals(null) || nome.equalsIgnoreCase(""))
			nome = "^_^";
		DaoClassifica dClassSource = new DaoClassifica(this);
		dClassSource.open();
		// "2" marks this game, the same value as selection and scoreControl.
		BeanClassItem item = new BeanClassItem(nome,crono.getText().toString(),score,"2");
		dClassSource.insertElement(item);
		dClassSource.close();
	}

	@Override
	public void loadPlayer() {
		/**
		 * Avvio il Thread indipendentemente per sollevare l'UI Thread
		 */
		playerThread = new Thread(new LoadPlayer(this));
		playerThread.start();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.bt_game_show_image:
			showImagePuzzleDialog(currentAnimal.getFileName(),"_puzzle.jpg");
			break;
		}
	}
	private void showImagePuzzleDialog(String fileName,String suffix){
		FragmentManager fm = getSupportFragmentManager();
		Fragment frag = fm.findFragmentByTag(TAG_IMAGE_PUZZLE);
		FragmentTransaction ft = fm.beginTransaction();
		if(frag != null){
			//esiste un frammento quindi lo cancello
			ft.remove(frag);
			ft.addToBackStack(null);
		}
		//Creo una nuova istanza del dialog
		PuzzleImageDialogFragment.nuovaIstanza(
				fileName+suffix,
				"",
				false)
				.show(ft, TAG_IMAGE_PUZZLE);
	}

	@Override
	public void onCloseGame() {
		/**
		 * Salvo le informazioni che mi servono nelle preferenze
		 */
		SharedPreferences.Editor editor = getSharedPreferences("puzzle",MODE_PRIVATE).edit();
		editor.putInt(TAG_STAGE, stage);
		editor.putLong(TAG_SCORE, score);
		editor.commit();
		// The saved values must be written before the view is torn down. puzzle is set null so
		// onPause skips it after finish().
		puzzle.stopDrawThread();
		puzzle.destroyDrawingCache();
		puzzle.destroy();
		/**
		 * Really destroiy View
		 */
		puzzle = null;
		finish();
	}
	@Override
	protected void onPause() {
		// puzzle is null once onCloseGame has run.
		if(puzzle != null){
			puzzle.stopDrawThread();
		}
		// The music started by the last loadPlayer is there to be stopped by super.onPause.
		if(playerThread != null){
			try {
				playerThread.join();
			} catch (InterruptedException e) {}
		}
		super.onPause();
	}
	/**
	 * lancia il disegno delle view del puzzle facendo comportare il canvas
	 * come un gioco autonomo
	 * @param newBitmap
	 */
	private void startDrawing(boolean newBitmap){
		puzzle.startDrawingThread(newBitmap);
	}
	@Override
	public void onButtonPausePressed() {
		/**
		 * fermo il canvas
		 */
		puzzle.stopDrawThread();
	}

	@Override
	public void onSurfaceCreated() {
		surfaceReady = true;
		if(activityReady && !inDrawing){
			startDrawing(true);
			inDrawing = true;
		}
	}

	@Override
	public void onSurfaceDestroied() {
	}
	@Override
	public void onPuzzleComplete() {
		/**
		 * giocs finito il thread relativo alla SurfaceView
		 * smette di disegnare
		 */
		gameState = STATE_NEXT;
		puzzle.stopDrawThread();
		// Bonus grows with the stage, so stage 4 adds 4000.
		score += 1000 * stage;
		/**
		 * Salva il nome del file per costruire il nome relativo
		 * all'immagine completa
		 */
		String realImage = currentAnimal.getFileName();
		// 10 is the last stage. After it the game restarts from stage 1 and the final score is
		// checked.
		if(stage < 10)
			++stage;
		else{
			stage = 1;
			gameState = STATE_FINISH;
		}
		this.loadGame();
		this.showGameDialog(gameState, currentAnimal.getFileName());
		if(gameState == STATE_FINISH){
			this.scoreControll();
		}
		/**
		 * si mostrano le informazioni
		 */
		this.showImagePuzzleDialog(realImage,"_real.jpg");

	}
	private void scoreControll(){
		score = calcolaPunteggioFinale(crono.getText().toString(), score);
		scoreControl(score, 2);
	}
	@Override
	public void onBackPressed() {
		/**
		 * stoppo il draw thread
		 */
		puzzle.stopDrawThread();
		super.onBackPressed();
	}
	@Override
	public void restoreSavedGame() {
		/**
		 * riprendo le preferenze
		 */
		SharedPreferences pref = getSharedPreferences("puzzle", MODE_PRIVATE);
		stage = pref.getInt(TAG_STAGE, 1);
		score = pref.getLong(TAG_SCORE, 0);
		this.loadGame();
		Log.d("Save Method", "Rirpistanato il salvataggio..stage: "+stage+"  acore: "+score);
	}
	/**
	 * Creates and starts the looping music off the UI thread, assigning the shared player field
	 * from that thread.
	 */
	private class LoadPlayer implements Runnable{
		private Context context;
		public LoadPlayer(Context context){
			this.context = context;
		}
		@Override
		public void run() {
			player = MediaPlayer.create(context, R.raw.game_music_3);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setLooping(true);
			player.start();

		}
	}
}
