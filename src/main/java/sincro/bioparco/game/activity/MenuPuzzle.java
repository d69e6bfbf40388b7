/*
 * Menu for the puzzle game: it shows its icon and title, starts GamePuzzle, and opens the ranking
 * for SELECTION_PUZZLE.
 */
package sincro.bioparco.game.activity;

import android.content.Intent;

import sincro.bioparco.R;

/**
 * 
 * Menu dedicato al gioco "Puzzle"
 * 
 *
 */

public class MenuPuzzle extends  MenuGameSuperClass {
	
	@Override
	public void loadIcGame() {
		
		icGame.setBackgroundResource(R.drawable.ic_game_puzzle);
		textGame.setText(getResources().getString(R.string.puzzle_game));
	}

	public void goToGame(){
		
		Intent i = new Intent(this, GamePuzzle.class);
		startActivity(i);
	}
	
	public void goToScore(){
		
		Intent i = new Intent(this, ClassificaActivity.class);
		// GameSuperClass.loadSelectionParams maps this selector, like any other non-guessing
		// selection, to the puzzle preferences.
		i.putExtra(ClassificaActivity.TAG_CLASSIFICA, ClassificaActivity.SELECTION_PUZZLE);
		startActivity(i);
	}
}
