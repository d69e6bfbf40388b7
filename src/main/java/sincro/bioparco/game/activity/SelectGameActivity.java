/*
 * Shows the game menu: each of four image buttons starts one game activity, and the text labels
 * use a font loaded from the app's assets.
 */
package sincro.bioparco.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import sincro.bioparco.R;

/**
 * attività di visualizzazione dei giochi disponibili
 */
public class SelectGameActivity extends Activity implements View.OnClickListener {

	public static final String TAG_SELECTION = "selection";

	public static final int SELECTION_INDOVINA = 1;
	/** Puzzle game */
	public static final int SELECTION_PUZZLE = 2;

	private ImageButton btIndovina;
	private ImageButton btPuzzle;
	private ImageButton btColora;
	private ImageButton btRealPuzzle;

	private TextView indovina;
	private TextView puzzle;
	private TextView colora;
	private TextView realPuzzle;
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_game_layout);

		btIndovina = (ImageButton) findViewById(R.id.ibt_indovina_che_mangio);
		btPuzzle = (ImageButton) findViewById(R.id.ibt_puzzle_game);
		btColora = (ImageButton) findViewById(R.id.ibt_colora_game);
		btRealPuzzle = (ImageButton) findViewById(R.id.ibt_real_puzzle);

		// The font is loaded once here and applied to all four labels below.
		tf = Typeface.createFromAsset(getAssets(), "game_font.TTF");

		indovina = (TextView) findViewById(R.id.tv_select_game_indovina);
		puzzle = (TextView) findViewById(R.id.tv_select_game_puzzle);
		colora = (TextView) findViewById(R.id.tv_select_game_colora);
		realPuzzle = (TextView) findViewById(R.id.tv_select_game_real_puzzle);

		indovina.setTypeface(tf);
		puzzle.setTypeface(tf);
		colora.setTypeface(tf);
		realPuzzle.setTypeface(tf);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are attached on every resume; setting the same listener again just replaces
		// it.
		btIndovina.setOnClickListener(this);
		btPuzzle.setOnClickListener(this);
		btColora.setOnClickListener(this);
		btRealPuzzle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each button id maps to one start method that opens its game; any other id does nothing.
		switch (v.getId()) {
		case R.id.ibt_indovina_che_mangio:
			startGameIndovina();
			break;

		case R.id.ibt_puzzle_game:
			startGamePuzzle();
			break;

		case R.id.ibt_colora_game:
			startGameColora();
			break;

		case R.id.ibt_real_puzzle:
			startGameRealPuzzle();
			break;
		default:
			break;
		}
	}

	public void startGameIndovina() {
		Intent intent = new Intent(this, MenuIndovinaCosaMangio.class);
		startActivity(intent);
	}

	public void startGamePuzzle() {
		Intent intent = new Intent(this, MenuPuzzle.class);
		startActivity(intent);
	}

	private void startGameColora() {
		Intent intent = new Intent(this, GameDisegnoActivity.class);
		startActivity(intent);		
	}
	
	private void startGameRealPuzzle(){
		Intent intent = new Intent(this, RealPuzzleActivity.class);
		startActivity(intent);
	}
}
