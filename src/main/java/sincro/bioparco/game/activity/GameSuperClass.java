/*
 * Base activity for a timed game. It sets up the chronometer and pause button, keeps game time
 * correct across pauses, dialogs and app switches, and stores that time in shared preferences
 * picked by the selection. In onCreate, subclass hooks supply the layout and parameters and the
 * preferences name is fixed. In onResume, the saved timing is read, and then either a saved game
 * is offered for restore or the timer and game start. In onPause, the player is released and the
 * state is written. Time the game is stopped is kept off the display by moving the chronometer
 * base later by each stopped span.
 */
package sincro.bioparco.game.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import sincro.bioparco.R;
import sincro.bioparco.game.bean.GameAnimalItem;
import sincro.bioparco.game.dao.DaoClassifica;
import sincro.bioparco.game.dialogfragment.CloseGameDialogFragment;
import sincro.bioparco.game.dialogfragment.GameBestScoreDialog;
import sincro.bioparco.game.dialogfragment.GameFragmentDialog;

/**
 * 
 * Super classe che modellizza qualsiasi gioco
 * 
 *
 */

public abstract class GameSuperClass extends FragmentActivity implements View.OnClickListener {

	//parametri che gestiscono il cronometro di gioco
	//tiene il tempo di inizio di una pausa
	private long pauseTime;
	//tiene il tempo in cui l'applicazione e stata sospesa
	private long onPauseElapsed = 0;
	//il tempo cumulativo trascorso dall'inizio della partita
	private long elapsedTime;
	
	//parametri salvati su memoria permanente
	//gestisce la situazione di stop (pause e salva gioco)
	public boolean isPaused = false;
	//interruttore della presenza di una partita salvata
	public boolean isSaved = false;
	
	//stati del gioco (presenti, in gameState)
	public final static int STATE_NEXT = 1;
	public final static int STATE_STOP = 2;
	public final static int STATE_FINISH = 3;
	public final static int STATE_PAUSE = 4;
	public final static int STATE_NEW = 5;
	public final static int STATE_EXIT = 6;
	//stato corrente del gioco
	public int gameState;
	
	//chiavi delle preferenze di salvataggio
	public static final String TAG_SAVED = "gameSaved";
	public static final String TAG_GAME_CLOSED = "gameClose";
	public static final String TAG_PAUSE = "pause";
	public static final String TAG_PAUSE_TIME = "pauseTime";
	/**
	 * The stored value is the wall-clock time of the last save, which getPref turns into the time
	 * spent away. For example, saved at 10 000 ms and read back at 70 000 ms adds 60 000 ms to the
	 * chronometer base.
	 */
	public static final String TAG_ONPAUSED_ELAPSED = "on pause elapsed";
	public static final String TAG_GAME_STATE = "gameState";
	public static final String TAG_ELAPSED_TIME = "elapsedTime";
	
	
	
	//tag dei DailogFragment
	private static final String TAG_GAME_DIALOG_FRAGMENT = "gameDialogFragment";
	/**
	 * Each dialog kind has its own tag, so showing one replaces only an earlier instance of the
	 * same kind.
	 */
	private static final String TAG_SCORE_DIALOG_FRAGMENT = "ScoreDIalogFragment";
	private static final String TAG_CLOSE_AND_CONFIRM_DIALOG_FRAGMENT = "CloseAndConfrimDialogFragment";
	
	//contiene l'animale corrente
	public GameAnimalItem currentAnimal;
	
	//selettore del gioco corrente
	public int selection;
	
	//contiene il riferimento al bottone di pausa
	public Button pausa;
	//cronometro visualizzato
	public Chronometer crono;
	//nomi delle preferenze condivise di ciascun gioco
	public final static String SHARED_GAME_INDOVINA = "game_indovina";
	public final static String SHARED_GAME_PUZZLE = "game_puzzle";
	//suffissi dei nomi delle foto
	public final static String REAL_SUFFIX = "_real.jpg";
	public final static String PUZZLE_SUFFIX = "_puzzle.jpg";
	//nome delle preferenze di salvataggio del gioco
	private String sharedName;
	//font utlizzato dal gioco
	public Typeface tf;
	
	/**
	 * In onPause it is stopped and released only when it is not null.
	 */
	public MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout comes from the subclass and must be set before the views below are looked up.
		setContentView(loadContentView());
		
		tf = Typeface.createFromAsset(getAssets(), "game_font.TTF");
		
		crono = (Chronometer) findViewById(R.id.crono_game);
		crono.setTypeface(tf);
		pausa = (Button) findViewById(R.id.bt_game_pause);
		
		pauseTime = 0;
		// The base starts at now, so a game with no saved timing counts from zero; getPref
		// replaces it in onResume.
		elapsedTime = SystemClock.elapsedRealtime();
		
		loadDedicatedParameter();
		// This sets sharedName, which getPref in onResume needs, so it must run in onCreate.
		loadSelectionParams();
	}
	
	public void loadSelectionParams(){
		setSelection();
		
		// Any selection other than SELECTION_INDOVINA uses the puzzle preferences.
		if(selection == ClassificaActivity.SELECTION_INDOVINA)
			sharedName = SHARED_GAME_INDOVINA;
		else
			sharedName = SHARED_GAME_PUZZLE;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Preferences are read before loadPreference so that isSaved and the stored base decide
		// whether to offer a restore or start the timer.
		getPref();
		loadPreference();
	}
	
	private void loadPreference(){
		
		pausa.setOnClickListener(this);
		
		// A game left through onCloseConfirm was saved with isSaved true. The player is asked with
		// STATE_NEW, and the timer waits for onRestoreConfirm or onRestoreAborted.
		if(isSaved)
			showCloseAndConfirmDialog(STATE_NEW);
		else{
			checkGameAndTimerState();
			loadGame();
		}
		
		// The flag is cleared once acted on, so the next savePref writes false unless
		// onCloseConfirm sets it again.
		isSaved = false;
	}
	
	private void checkGameAndTimerState(){
		
		startCrono();
		loadPlayer();
	}
	
	public void superBtLeft(){
		leftButton();
		// Restarting folds the time spent stopped into the base before counting resumes.
		startCrono();
	}
	
	public void showScore(){
		Intent i = new Intent(this, ClassificaActivity.class);
		i.putExtra(ClassificaActivity.TAG_CLASSIFICA, selection);
		startActivity(i);
	}
	
	public void close(){
		showCloseAndConfirmDialog(STATE_EXIT);
	}
	
	public void startCrono(){
		
		isPaused = false;
		
		// pauseTime holds the wall-clock start of a stop, or 0 when none is pending. Here it
		// becomes the stop's length: stopped at 40 000 and resumed at 43 000 gives 3 000.
		if(pauseTime != 0)
			pauseTime = System.currentTimeMillis() - pauseTime;
		
		// The chronometer shows elapsedRealtime minus base, so moving the base later by the
		// stopped span keeps that span off the display.
		elapsedTime += pauseTime;
		
		pauseTime = 0;
		onPauseElapsed = 0;
	
		crono.setBase(elapsedTime);
		crono.start();
	}
	
	private void stopCrono(){
		
		isPaused = true;
		
		crono.stop();
		// Wall-clock time is used only as a difference, so it can be added to the elapsedRealtime
		// base.
		pauseTime = System.currentTimeMillis();
	}
	
	private void checkGameState(){
		
		// An already stopped timer is skipped so that its earlier stop start is not overwritten.
		if(!isPaused){
			gameState = STATE_PAUSE;
			stopCrono();
		}
	}
	
	public void resetChronometer(){
		
		// Only the fields change; the new base reaches the display at the next startCrono.
		elapsedTime = SystemClock.elapsedRealtime();
		pauseTime = 0;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.bt_game_pause:
				loadPauseDialog();
				break;
		}
	}
	
	private void loadPauseDialog(){
		
		// The subclass hook runs before the dialog, and showGameDialog then stops the timer.
		onButtonPausePressed();
		gameState = STATE_PAUSE;
		showGameDialog(gameState, "");
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		stopPlayer();
		// savePref stops the timer if it is running and folds any pending stop into the base
		// before writing.
		savePref();
	}
	
	private void stopPlayer(){
		
		if(player != null){
			player.stop();
			player.release();
		}
	}
	
	public abstract void insertInClassifica(String nome);
	
	public abstract void setSelection();
	public abstract int loadContentView();
	public abstract void loadDedicatedParameter();
	public abstract void leftButton();
	public abstract void loadGame();
	public abstract void loadPlayer();
	
	public abstract void onButtonPausePressed();
	public abstract void onCloseGame();
	public abstract void restoreSavedGame();
	
	/*** DIALOGFRAGMENT **/
	
	public void showGameDialog(int state, String nome){
		
		// Every game dialog freezes the timer, which resumes only through startCrono.
		stopCrono();
		
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag(TAG_GAME_DIALOG_FRAGMENT);
		FragmentTransaction ft = fm.beginTransaction();
		
		// An existing dialog with the same tag is removed in the same transaction, so only one
		// stays shown.
		if(prev != null){
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		
		GameFragmentDialog.nuovaIstanza(state, nome).show(ft, TAG_GAME_DIALOG_FRAGMENT);
	}
	
	public void closeGameDialog(){
		
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag(TAG_GAME_DIALOG_FRAGMENT);
		FragmentTransaction ft = fm.beginTransaction();
		
		if(prev != null){
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		// This is committed even when no dialog was found, in which case the transaction is empty.
		ft.commit();
	}
	
	public void showBestScoreDialog(){
		
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag(TAG_SCORE_DIALOG_FRAGMENT);
		FragmentTransaction ft = fm.beginTransaction();
		
		if(prev != null){
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		
		GameBestScoreDialog.nuovaIstanza().show(ft, TAG_SCORE_DIALOG_FRAGMENT);
	}
	
	public void showCloseAndConfirmDialog(int state){
		
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag(TAG_CLOSE_AND_CONFIRM_DIALOG_FRAGMENT);
		FragmentTransaction ft = fm.beginTransaction();
		
		if(prev != null){
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		
		CloseGameDialogFragment.nuovaIstanza(state).show(ft, TAG_CLOSE_AND_CONFIRM_DIALOG_FRAGMENT);
	}
	
	/**
	 * 
	 * salvataggio del gioco
	 */
	
	private void getPref() {
		
		SharedPreferences pref = getSharedPreferences(sharedName, MODE_PRIVATE);
		
		isPaused = pref.getBoolean(TAG_PAUSE, false);
		// The defaults apply on a first run or after onRestoreAborted clears the file: paused
		// state, base at now, no time away and no saved game.
		gameState = pref.getInt(TAG_GAME_STATE, STATE_PAUSE);
		elapsedTime = pref.getLong(TAG_ELAPSED_TIME, SystemClock.elapsedRealtime());
		onPauseElapsed = pref.getLong(TAG_ONPAUSED_ELAPSED, 0);
		isSaved = pref.getBoolean(TAG_SAVED, false);
		
		// A non-zero value is the save moment. Subtracting it from now gives the time away, which
		// is added to the base and then cleared.
		if(onPauseElapsed != 0)
			onPauseElapsed = System.currentTimeMillis() - onPauseElapsed;
		
		elapsedTime += onPauseElapsed;
		onPauseElapsed = 0;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
	}

	private void savePref() {
		
		// Stopping first sets pauseTime to now. So pauseTimeRecover adds about zero for a timer
		// that was running, and the whole pause so far for one already stopped.
		checkGameState();
		pauseTimeRecover();
		
		SharedPreferences.Editor ed = getSharedPreferences(sharedName, MODE_PRIVATE).edit();
		ed.putLong(TAG_ONPAUSED_ELAPSED, onPauseElapsed);
		ed.putBoolean(TAG_PAUSE, isPaused);
		ed.putInt(TAG_GAME_STATE, gameState);
		ed.putLong(TAG_ELAPSED_TIME, elapsedTime);
		ed.putBoolean(TAG_SAVED, isSaved);
		
		ed.commit();
	}
	
	private void pauseTimeRecover(){
		
		if(pauseTime != 0)
			pauseTime = System.currentTimeMillis() - pauseTime;
		
		elapsedTime += pauseTime;
		
		pauseTime = 0;
		// This records the save moment for getPref to measure time away, while the base itself is
		// already current.
		onPauseElapsed = System.currentTimeMillis();
	}
	
	/**
	 * 
	 * Punteggio
	 */
	
	public long calcolaPunteggioFinale(String baseTime, long score){
		// The result is score minus the seconds shown: 500 with "02:15" gives 365. Nothing
		// prevents a negative result.
		return score - getIntTime(crono.getText().toString());
	}
	
	//converte il testo "MM:SS" o "H:MM:SS" del cronometro in secondi
	private int getIntTime(String current){
		
		int toReturn = 0;
		
		// Each field counts 60 of the next: "02:15" gives 2*60 + 15 = 135, and after an hour
		// "1:02:15" gives 3735.
		for (String campo : current.split(":"))
			toReturn = toReturn * 60 + Integer.parseInt(campo);
		
		return toReturn;
	}
	
	public void scoreControl(long score, int game){
		
		DaoClassifica dClassSource = new DaoClassifica(this);
		
		// The database is opened before the top-ten check and closed after it, whether or not the
		// dialog is shown.
		dClassSource.open();
		if(dClassSource.checkTopTenScore(score, game))
			showBestScoreDialog();	
		dClassSource.close();
	}
	
	/**
	 * 
	 * eventi di callback
	 */
	
	public void onCloseConfirm(){
		
		// stopCrono below sets isPaused back to true and records the stop. So the onPause that
		// follows finish only folds that instant into the base and saves isSaved as true.
		isPaused = false;
		isSaved = true;
		closeGameDialog();
		stopCrono();
		onCloseGame();
		finish();
	}
	
	public void onCloseAborted(){
	}
	
	public void onRestoreConfirm(){
		
		restoreSavedGame();
		checkGameAndTimerState();
	}
	
	public void onRestoreAborted(){
		
		SharedPreferences.Editor ed = getSharedPreferences(sharedName, MODE_PRIVATE).edit();
		
		// Discarding the saved game empties the file, so getPref falls back to defaults and
		// loadPreference starts a fresh timer and game.
		ed.clear();
		ed.commit();
		
		getPref();
		
		loadPreference();
	}
	
	@Override
	public void onBackPressed() {
		
		// Back does not call the superclass, so it opens the pause dialog instead of leaving the
		// activity.
		gameState = STATE_PAUSE;
		showGameDialog(gameState, "");
	}
}
