/*
 * Base menu activity for a game. It shows the shared menu layout with play, ranking and exit
 * buttons, plus a game icon and a title in the game_font.TTF font. Subclasses fill in the icon and
 * title and decide where play and ranking lead, while exit only finishes this activity.
 */
package sincro.bioparco.game.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sincro.bioparco.R;

/**
 * 
 * Super classe che modellizza un menu del gioco
 * 
 *
 */

public abstract class MenuGameSuperClass extends Activity implements View.OnClickListener{

	private Button btGioca, btCLassifica, btEsci;
	
	public ImageView icGame;
	public TextView textGame;
	private Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_game);
		
		btGioca = (Button) findViewById(R.id.bt_menu_game_gioca);
		btCLassifica = (Button) findViewById(R.id.bt_menu_game_classifica);
		btEsci = (Button) findViewById(R.id.bt_menu_game_esci);
		icGame = (ImageView) findViewById(R.id.ic_menu_current_game);
		textGame = (TextView) findViewById(R.id.tv_menu_game_title);
	
		tf = Typeface.createFromAsset(getAssets(), "game_font.TTF");
		textGame.setTypeface(tf);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Listeners and the icon are set again on each resume, after onCreate has found the views.
		btGioca.setOnClickListener(this);
		btCLassifica.setOnClickListener(this);
		btEsci.setOnClickListener(this);
		loadIcGame();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			
			case R.id.bt_menu_game_classifica:
				goToScore();
				break;
			case R.id.bt_menu_game_gioca:
				goToGame();
				break;
			case R.id.bt_menu_game_esci:
				exit();
				break;
		}
	}
	
	public abstract void loadIcGame();
	
	public abstract void goToGame();
	
	public abstract void goToScore();
	
	private void exit(){
		finish();
	}
	
}
