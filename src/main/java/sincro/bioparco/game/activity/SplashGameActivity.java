package sincro.bioparco.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import sincro.bioparco.R;
import sincro.bioparco.game.asynctask.GameDataLoader;
import sincro.bioparco.game.dao.DaoAnimal;

public class SplashGameActivity extends Activity{
	
	private SplashHandler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen_game);
		
		handler = new SplashHandler();
		
		loadGameData();
	}
	
	private void loadGameData(){
		//controlla le tabelle dei giochi
		DaoAnimal dAni = new DaoAnimal(this);
		dAni.open();
		// Game data is parsed only when the animal table is empty. Otherwise the selection screen
		// opens after one second.
		if (dAni.isEmpty()){
			//effettua il parsing del file e carica i dati nel db
			GameDataLoader loader = new GameDataLoader(this);
			loader.execute((Void) null);
		}
		else{
			// The message value is ignored; any message starts the selection screen.
			handler.sendEmptyMessageDelayed(1, 1000);
		}
		
		dAni.close();
	}
	
	@Override
	protected void onDestroy() {
		// A splash left before its second is up opens no game list.
		handler.removeMessages(1);
		super.onDestroy();
	}
	
	public void startSelectGame(){
		Intent intent = new Intent(SplashGameActivity.this, SelectGameActivity.class);
		startActivity(intent);
		// Finished so that Back from the game list does not return to the splash.
		finish();
	}
	
	private class SplashHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			//avvia l'attività selectGame
			startSelectGame();
		}
		
		
	}
}
