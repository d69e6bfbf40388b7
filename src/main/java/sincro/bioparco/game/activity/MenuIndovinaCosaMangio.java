/*
 * Menu for the "Indovina cosa mangio" game: it shows its icon and title, starts
 * GameIndovinaCosaMangio, and opens the ranking for SELECTION_INDOVINA.
 */
package sincro.bioparco.game.activity;

import android.content.Intent;

import sincro.bioparco.R;

/**
 * 
 * Menu dedicato al gioco "Indovina cosa mangio"
 * 
 *
 */

public class MenuIndovinaCosaMangio extends MenuGameSuperClass {
	
	public void loadIcGame() {
		
		icGame.setBackgroundResource(R.drawable.ic_game_mangio);
		textGame.setText(getResources().getString(R.string.indovina_che_mangio));
	}

	public void goToGame() {
		
		Intent i = new Intent(this, GameIndovinaCosaMangio.class);
		startActivity(i);
	}
	
	public void goToScore(){
		
		Intent i = new Intent(this, ClassificaActivity.class);
		// This uses the same extra key that GameSuperClass.showScore fills with the game's
		// selection.
		i.putExtra(ClassificaActivity.TAG_CLASSIFICA, ClassificaActivity.SELECTION_INDOVINA);
		startActivity(i);
	}
}
