/*
 * Base for the DAOs: holds the helper and, once open runs, a writable database that is null before
 * then; close releases it.
 */
package sincro.bioparco.game.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import sincro.bioparco.game.database.DBGame;

public class DaoGame {
	public DBGame dbGame;
	public SQLiteDatabase db;
	
	public DaoGame(Context context){
		this.dbGame=new DBGame(context);
	}
	
	public void open(){
		db=dbGame.getWritableDatabase();
	}
	
	public void close(){
		db.close();
	}
}
