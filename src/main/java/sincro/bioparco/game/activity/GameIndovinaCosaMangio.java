package sincro.bioparco.game.activity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sincro.bioparco.R;
import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.dao.DaoAniFood;
import sincro.bioparco.game.dao.DaoAnimal;
import sincro.bioparco.game.dao.DaoClassifica;
import sincro.bioparco.game.dao.DaoFood;
import sincro.bioparco.game.dialogfragment.PuzzleImageDialogFragment;
import sincro.bioparco.game.fragment.GameItemFragment;

/**
 * Guessing game for one animal per stage: the player picks cells, and stage clears when all the
 * correct foods on the board are found. A correct pick gives +100, a wrong one -50, and clearing
 * adds stage*100 (stage 3 adds 300).
 */
public class GameIndovinaCosaMangio extends GameSuperClass implements GameItemFragment.GameTableCallback{

	private static final int PT_CORRECT = 100;
	private static final int PT_WRONG = 50;
	private static final int PT_STAGE = 100;
	private static final String TAG_STAGE = "stage";
	private static final String TAG_SCORE = "score";
	private static final String TAG_INFO_DIALOG = "info_dialog";
	/**
	 * variabili per la gestione del gioco
	 */
	private long score;
	private int stage;
	private int numeroCibi;
	private int numeroErrori;
	/**
	 * riferimento della view
	 */
	private TextView titolo,animale;
	private ImageView ivAnimale;
	/**
	 * variabili di appoggio
	 */
	private List<Integer> correctFood;
	private List<String> foodList;
	private List<GameItemFragment> fragList;
	private String time;

	@Override
	public int loadContentView() {
		return R.layout.game_table;
	}

	@Override
	public void loadDedicatedParameter() {
		/**
		 * riferimenti alle view 
		 */
		titolo = (TextView)findViewById(R.id.tv_game_title);
		animale = (TextView)findViewById(R.id.tv_game_animal);
		ivAnimale = (ImageView)findViewById(R.id.iv_animale_corrente);
		/**
		 * imposto la Typeface
		 */
		titolo.setTypeface(tf);
		animale.setTypeface(tf);
		/**
		 * carico i frammenti nella list fragList
		 */
		loadFragList();
		/**
		 * azzero le variabili di gioco
		 */
		stage = 1;

	}

	@Override
	public void setSelection() {
		selection = ClassificaActivity.SELECTION_INDOVINA;

	}
	/**
	 * inizializzzare la List relative ai fragments
	 */
	private void loadFragList(){
		fragList = new ArrayList<GameItemFragment>();
		FragmentManager fm = getSupportFragmentManager();
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag1));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag2));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag3));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag4));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag5));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag6));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag7));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag8));
		fragList.add((GameItemFragment)fm.findFragmentById(R.id.frag9));

	}

	@Override
	public void loadGame() {
		/**
		 * carico il gioco per il livello/stage prestabilito
		 */
		loadStage();

	}

	@Override
	public void leftButton() {
		switch (gameState) {
		case STATE_NEXT:
			/**
			 * mando avanti
			 * lo stage in gioco magari per prova
			 */
			loadStage();
			break;
		case STATE_STOP:
			/**
			 * user ha perso ricomincia lo stesso stage
			 * resente i frangment
			 */
			loadStage();
			break;
		case STATE_FINISH:
			/**
			 * ricomincia da capo pulenedo le variaboli
			 */
			stage = 1;
			score = 0;
			resetChronometer();
			isPaused = false;
			loadStage();
			break;

		default:
			break;
		}

	}

	@Override
	public void loadPlayer() {
		player = MediaPlayer.create(this, R.raw.game_music_2);
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setLooping(true);
		player.start();

	}
	/**
	 * Carico la tabella da gioco in base alla variabile stage
	 */
	private void loadStage(){
		/**
		 * resetto la tabella da gioco
		 */
		resetTable();
		DaoFood dFood = new DaoFood(this);
		dFood.open();
		foodList = dFood.getFoodList();
		dFood.close();
		loadAnimalBitmap(0);
		animale.setText(currentAnimal.getTitolo());
		DaoAniFood dAniFood = new DaoAniFood(this);
		dAniFood.open();
		correctFood = dAniFood.getAnimalFood(currentAnimal.getId());
		dAniFood.close();
		/**
		 * imposto i contatori di cibi corretti ed errori
		 */
		numeroCibi = correctFood.size();
		// Two wrong picks end the stage with game over.
		numeroErrori = 2;
		createGameItemList();
	}
	/**
	 * Load bitmap of animal in currentAnimal Variable
	 */
	private void loadAnimalBitmap(int next){
		DaoAnimal dAni = new DaoAnimal(this);
		dAni.open();
		currentAnimal = dAni.getAnimalItem(stage);
		dAni.close();
		try (InputStream immagine = getAssets().open(currentAnimal.getFileName()+".png")) {
			ivAnimale.setImageBitmap(BitmapFactory.decodeStream(immagine));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Associa tutti gli itemGame alle relative view
	 */
	private void createGameItemList(){
		/**
		 * array di 9 interi
		 */
		int[] arrayGame = new int[9];
		/**
		 * copio l'array di interi correct food
		 * dentro ad un array di appoggio
		 */
		List<Integer> realCorrectFood = new ArrayList<Integer>();
		realCorrectFood.addAll(correctFood);
		// At most 7 correct foods go on the board so at least 2 of the 9 cells are wrong. With 12
		// correct foods, the shuffled copy keeps 7 random ones and the other 5 are dropped.
		if(correctFood.size() > 7){
			/**
			 * in questo caso decido di mettere
			 * sette cibi corretti sulle caselle
			 */
			numeroCibi = 7;
			/**
			 * gli altri vanno tolti di mezzo dall'array di appoggio
			 */
			int[] arrayAppoggio2 = new int[realCorrectFood.size()-7];
			int[] arrayAppoggio = new int[realCorrectFood.size()];
			for(int i=0; i<realCorrectFood.size();i++){
				arrayAppoggio[i] = realCorrectFood.get(i);
			}
			shuffleArray(arrayAppoggio);
			int indice = 0;
			for(int i=7;i<realCorrectFood.size();i++){
				arrayAppoggio2[indice] = arrayAppoggio[i];
				indice++;
			}
			/**
			 * scorro l'array appoggio2 e cancello gli elementi dall'array di appoggio
			 */
			for(int i=0;i<arrayAppoggio2.length;i++){
				if(realCorrectFood.contains(arrayAppoggio2[i])){
					realCorrectFood.remove((Integer)arrayAppoggio2[i]);
				}
			}
		}
		/**
		 * inizializzo una lista di interi ed un contatore
		 */
		int cont = 0;
		List<Integer> gameList = new ArrayList<Integer>();
		// Food ids are 1-based (foodList.get(id - 1) below) and every correctFood id must be
		// distinct and within 1..foodList.size(). Otherwise this size no longer matches the wrong
		// ids found and the array overflows or has zero gaps.
		int [] wrongFood = new int[foodList.size()-correctFood.size()];
		/**
		 * aggiungo elementi corret food nella lista
		 */
		for(Integer id : realCorrectFood){
			gameList.add(id);
			++cont;
		}
		int index = 0;
		/**
		 * aggiungo gli elementi di foodlist
		 */
		for(int i=1;i<=foodList.size();i++){
			if(!correctFood.contains(i)){
				wrongFood[index] = i;
				index++;
			}
		}
		/**
		 * mescolo questi indici
		 */
		shuffleArray(wrongFood);
		/**
		 * riempio 
		 */
		for(int i =0; cont <9; i++){
			gameList.add(wrongFood[i]);
			++cont;
		}
		/**
		 * copio dalla lista all'array
		 */
		for(int i = 0; i<gameList.size();i++){
			arrayGame[i] = gameList.get(i);
		}
		/**
		 * mischio l'odine della lista degli elementi
		 */
		shuffleArray(arrayGame);
		/**
		 * aggiungo l'elemento in rigardo al valore dei singoli fragmentes
		 */
		for(int i = 0;i < arrayGame.length;i++){
			// Correctness is tested against the full correctFood list, so a correct food dropped
			// above can never be shown as a wrong one.
			fragList.get(i).inizialize(correctFood.contains(arrayGame[i]), foodList.get(arrayGame[i] - 1));
		}
	}
	/**
	 * mischia in modo casuale i valori di un array
	 * @param array
	 */
	static void shuffleArray(int[] array)
	{
		Random rnd = new Random();
		for (int i = array.length - 1; i >= 0; i--)
		{
			int index = rnd.nextInt(i + 1);
			int temp = array[index];
			array[index] = array[i];
			array[i] = temp;
		}
	}
	/**
	 * resetto i fragment nell'activity
	 */
	private void resetTable(){
		for(GameItemFragment  element : fragList){
			element.reset();
		}
	}
	/**
	 * ripristino la situazione di gioco precedente alla distruzione dell'activity
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState == null){
			/**
			 * inizializzo le variabili
			 */
			stage = 1;
			score = 0;
		}else{
			stage = savedInstanceState.getInt(TAG_STAGE);
			score = savedInstanceState.getLong(TAG_SCORE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored before super so the values are in the bundle being saved.
		outState.putInt(TAG_STAGE, stage);
		outState.putLong(TAG_SCORE, score);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setResponse(boolean responseValue) {
		if(responseValue){
			score += PT_CORRECT;
			--numeroCibi;
			if(numeroCibi == 0){
				score += stage * PT_STAGE;
				nextStage();
			}
		}else{
			score -= PT_WRONG;
			--numeroErrori;
			if(numeroErrori == 0){
				gameOver();
			}
		}

	}
	/**
	 * permmette di andare al livello successivo
	 */
	private void nextStage(){
		// The finished animal's file and info are taken before currentAnimal is replaced, so the
		// info dialog describes the animal just solved.
		String animalFile = currentAnimal.getFileName();
		String animalInfo = currentAnimal.getInfo();
		/**
		 * passo allo stage seguente
		 */
		++stage;
		/**
		 * controllo se il nuovo stage è possibile
		 */
		if(stage <= 21){
			gameState = STATE_NEXT;
			DaoAnimal dAni = new DaoAnimal(this);
			dAni.open();
			currentAnimal = dAni.getAnimalItem(stage);
			dAni.close();
			showGameDialog(gameState, currentAnimal.getFileName());
			showInfoDialog(animalFile,animalInfo);
		}else{
			stage = 1;
			gameState = STATE_FINISH;
			showGameDialog(gameState, "");
			score = calcolaPunteggioFinale(time, score);
			scoreControl(score, 1);
		}


	}
	private void showInfoDialog(String fileName,String info){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(TAG_INFO_DIALOG);
		/**
		 * se esiste ne creo uno nuovo
		 */
		if(fragment !=null){
			/**
			 * esiste già la dialog da rimuovere
			 */
			ft.remove(fragment);
			ft.addToBackStack(null);
		}
		/**
		 * istanzio il nuovo dialog
		 */
		PuzzleImageDialogFragment.nuovaIstanza(fileName+"_real.jpg", info, true).show(ft, TAG_INFO_DIALOG);
	}
	/**
	 * setta la variabile gameState
	 * e la fa mostrare al dialog
	 */
	private void gameOver(){
		gameState = STATE_STOP;
		showGameDialog(gameState, "");
	}

	@Override
	public void insertInClassifica(String nome) {
		if (nome.equals(null) || nome.equalsIgnoreCase("")) {
			nome = "^_^";
		}
		DaoClassifica dClassSource = new DaoClassifica(this);
		dClassSource.open();
		// "1" marks this game, the same value as selection and the scoreControl call.
		BeanClassItem item = new BeanClassItem(nome, crono.getText().toString(), score,"1");
		dClassSource.insertElement(item);
		dClassSource.close();
	}

	@Override
	public void onCloseGame() {
		SharedPreferences.Editor editor = getSharedPreferences("indovina",MODE_PRIVATE).edit();
		// Same keys and file that restoreSavedGame reads, with defaults of stage 1 and score 0.
		editor.putInt(TAG_STAGE, stage);
		editor.putLong(TAG_SCORE, score);
		editor.commit();
	}

	@Override
	public void onButtonPausePressed() {

	}

	@Override
	public void restoreSavedGame() {
		SharedPreferences pref = getSharedPreferences("indovina", MODE_PRIVATE);
		stage = pref.getInt(TAG_STAGE, 1);
		score = pref.getLong(TAG_SCORE, 0);
		this.loadGame();
		Log.d("Save Method", "Rirpistanato il salvataggio..stage: "+stage+"  acore: "+score);
	}
}
