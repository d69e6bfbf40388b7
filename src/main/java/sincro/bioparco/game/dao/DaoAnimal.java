/*
 * Reads and writes animal rows (id, title, name, puzzle number, info) and exposes the
 * schema-version check and upgrade. Rows are looked up either by id or by puzzle number. Both
 * lookups hand their cursor to one shared reader that fills a GameAnimalItem. The inherited open
 * must run before any call.
 */
package sincro.bioparco.game.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import sincro.bioparco.game.bean.BeanAnimal;
import sincro.bioparco.game.bean.GameAnimalItem;
import sincro.bioparco.game.database.DBGame;

public class DaoAnimal extends DaoGame {
	private static final String [] COLONNE={DBGame.ANIMAL_ID,DBGame.ANIMAL_TITLE,DBGame.ANIMAL_NOME,DBGame.ANIMAL_PUZZLE,DBGame.ANIMAL_INFO};
	
	public DaoAnimal(Context context) {
		super(context);
	}
	
	public void insertAnimal(BeanAnimal animal){
		ContentValues values=new ContentValues();
		values.put(DBGame.ANIMAL_ID, animal.getId());
		values.put(DBGame.ANIMAL_NOME, animal.getNome());
		values.put(DBGame.ANIMAL_TITLE, animal.getTitolo());
		values.put(DBGame.ANIMAL_PUZZLE, animal.getPuzzle());
		values.put(DBGame.ANIMAL_INFO, animal.getInfo());
		db.insert(DBGame.TABLE_ANIMAL, null, values);
	}

	/**
	 * Queries every row of the animal table, so true means no animal has been inserted yet.
	 */
	public boolean isEmpty(){
		Cursor c=db.query(DBGame.TABLE_ANIMAL, COLONNE, null, null, null, null, null);
		boolean toReturn;
		if(c.getCount()==0){
			toReturn=true;
		}else{
			toReturn=false;
		}
		c.close();
		return toReturn;
	}
	
	public GameAnimalItem getAnimalItem(int stage){
		String where=DBGame.ANIMAL_ID+"=?";
		String [] argWhere={stage+""};
		Cursor c=db.query(DBGame.TABLE_ANIMAL, COLONNE, where, argWhere, null, null, null);
		GameAnimalItem item=getGameAnimalItemFromCursor(c);
		c.close();
		return item;
	}
	
	/**
	 * Works like getAnimalItem but matches the puzzle column instead of the id.
	 */
	public GameAnimalItem getPuzzleAnimalItem(int stage){
		String where=DBGame.ANIMAL_PUZZLE+"=?";
		String [] argWhere={stage+""};
		Cursor c=db.query(DBGame.TABLE_ANIMAL, COLONNE, where, argWhere, null, null, null);
		GameAnimalItem item=getGameAnimalItemFromCursor(c);
		c.close();
		return item;
	}
	
	/**
	 * Each row overwrites the same item, so the last of several matches wins and no match returns
	 * an item with no setter called. The puzzle column is read by the query but not copied.
	 */
	private GameAnimalItem getGameAnimalItemFromCursor(Cursor c){
		GameAnimalItem item=new GameAnimalItem();
		c.moveToFirst();
		while(!c.isAfterLast()){
			item.setId(c.getInt(c.getColumnIndex(DBGame.ANIMAL_ID)));
			item.setFileName(c.getString(c.getColumnIndex(DBGame.ANIMAL_NOME)));
			item.setTitolo(c.getString(c.getColumnIndex(DBGame.ANIMAL_TITLE)));
			item.setInfo(c.getString(c.getColumnIndex(DBGame.ANIMAL_INFO)));
			c.moveToNext();
		}
		return item;
	}
	
	/**
	 * True when the stored schema version is below DBGame.DB_VERSION.
	 */
	public boolean checkUpdate(){
		return db.getVersion()<DBGame.DB_VERSION;
	}

	public void upgradeDB(){
		// Passes the stored version as the old one. DBGame.onUpgrade then drops and recreates
		// every table, so all stored data, scores included, is lost.
		dbGame.onUpgrade(db, db.getVersion(), DBGame.DB_VERSION);
	}
}
