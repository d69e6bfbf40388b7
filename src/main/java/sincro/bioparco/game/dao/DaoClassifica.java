/*
 * Keeps per-game leaderboards of at most ten rows in the classifica table, each holding a name, a
 * time string, a score and a game key. insertElement first evicts the lowest score once a game has
 * ten entries, then adds the new row. checkTopTenScore tells callers beforehand whether a score
 * would enter the list. getScoreList returns entries highest score first.
 */
package sincro.bioparco.game.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.game.bean.BeanClassItem;
import sincro.bioparco.game.database.DBGame;

public class DaoClassifica extends DaoGame {
	private static final String [] COLONNE={DBGame.CLASS_ID,DBGame.CLASS_NOME,DBGame.CLASS_TEMPO,DBGame.CLASS_PUNTI,DBGame.CLASS_GAME};
	/**
	 * Game keys. The game column is text, so these ints are matched as their decimal strings.
	 */
	public static final int CLASS_QUIZ=1;
	public static final int CLASS_PUZZLE=2;
	
	public DaoClassifica(Context context) {
		super(context);
	}
	
	/**
	 * Eviction does not compare with the new score; checkTopTenScore is the call that makes that
	 * comparison.
	 */
	public void insertElement(BeanClassItem item){
		cleanScore(item.getGame());
		ContentValues values=new ContentValues();
		values.put(COLONNE[1], item.getNome());
		values.put(COLONNE[2], item.getTempo());
		values.put(COLONNE[3], item.getScore());
		values.put(COLONNE[4], item.getGame());
		db.insert(DBGame.TABLE_CLASS, null, values);
	}
	
	// When the game's leaderboard is full (10 entries), removes the lowest score
	private void cleanScore(String game){
		Cursor c;
		int selectedId=-1;
		String where1=DBGame.CLASS_GAME+"=?";
		String [] argWhere1={game};
		c=db.query(DBGame.TABLE_CLASS, COLONNE, where1, argWhere1, null, null, DBGame.CLASS_PUNTI+" ASC");
		c.moveToFirst();
		// Acts only at exactly ten rows, picking the first row of the ascending sort, the lowest
		// score; on ties, whichever row the query returns first.
		if(c.getCount()==10){
			selectedId=c.getInt(c.getColumnIndex(DBGame.CLASS_ID));
		}
		c.close();
		if(selectedId!=-1){
			String where=DBGame.CLASS_ID+"=?";
			String [] argWhere={""+selectedId};
			db.delete(DBGame.TABLE_CLASS, where, argWhere);
		}
	}
	
	public long getLastPositionScore(int game){
		// Stays 0 when the game has no entries.
		long lastScore=0;
		String where=DBGame.CLASS_GAME+"=?";
		String [] argWhere={game+""};
		Cursor c=db.query(DBGame.TABLE_CLASS, COLONNE, where, argWhere, null, null, DBGame.CLASS_PUNTI+" ASC");
		c.moveToFirst();
		if(c.getCount()>0){
			lastScore=c.getLong(c.getColumnIndex(DBGame.CLASS_PUNTI));
		}
		c.close();
		return lastScore;
	}
	
	public List<BeanClassItem> getScoreList(String game){
		List<BeanClassItem> list=new ArrayList<BeanClassItem>();
		// A header row comes first, so the list holds one more element than the stored entries.
		list.add(new BeanClassItem("NOME","TEMPO",0,"1"));
		String where=DBGame.CLASS_GAME+"=?";
		String [] argWhere={game};
		Cursor c=db.query(DBGame.TABLE_CLASS, COLONNE, where, argWhere, null, null, DBGame.CLASS_PUNTI+" DESC");
		c.moveToFirst();
		while(!c.isAfterLast()){
			list.add(itemFromCursor(c));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	private BeanClassItem itemFromCursor(Cursor c){
		String nome=c.getString(c.getColumnIndex(DBGame.CLASS_NOME));
		String tempo=c.getString(c.getColumnIndex(DBGame.CLASS_TEMPO));
		long score=c.getLong(c.getColumnIndex(DBGame.CLASS_PUNTI));
		String game=c.getString(c.getColumnIndex(DBGame.CLASS_GAME));
		BeanClassItem item=new BeanClassItem(nome, tempo, score, game);
		return item;
	}
	
	public boolean checkMaxNumber(int game){
		String where=DBGame.CLASS_GAME+"=?";
		String [] argWhere={game+""};
		Cursor c=db.query(DBGame.TABLE_CLASS, COLONNE, where, argWhere, null, null, DBGame.CLASS_PUNTI+" ASC");
		c.moveToFirst();
		int count=c.getCount();
		c.close();
		return count==10;
	}
	
	public boolean checkTopTenScore(long score,int game){
		boolean toReturn;
		if(checkMaxNumber(game)){
			// The test is strictly greater. With ten entries and a lowest score of 500, a score of
			// 500 returns false and 501 returns true. With fewer than ten entries any score
			// returns true.
			if(score>getLastPositionScore(game)){
				toReturn=true;
			}else{
				toReturn=false;
			}
		}else{
			toReturn=true;
		} 
		return toReturn;
	}
}
