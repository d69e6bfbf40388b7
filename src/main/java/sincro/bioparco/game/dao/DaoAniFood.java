/*
 * Stores and reads the links between animals and the foods they eat, one row per animal–food pair
 * in the cibo_mangiato table. insertRelation writes the pairs from a BeanAnimal's food ids, and
 * getAnimalFood returns the food ids stored for one animal id. The inherited open must run first.
 */
package sincro.bioparco.game.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.game.bean.BeanAnimal;
import sincro.bioparco.game.database.DBGame;

public class DaoAniFood extends DaoGame {
	private static final String [] COLONNE={DBGame.ANIFOOD_ANI,DBGame.ANIFOOD_CIBO};
	
	public DaoAniFood(Context context) {
		super(context);
	}
	
	public void insertRelation(BeanAnimal animal){
		ContentValues values=new ContentValues();
		// Each food id becomes its own row, so an empty list inserts nothing and a repeated id is
		// stored twice.
		for(Integer cibo:animal.getListaCibi()){
			values.clear();
			values.put(DBGame.ANIFOOD_ANI, animal.getId());
			values.put(DBGame.ANIFOOD_CIBO, cibo);
			db.insert(DBGame.TABLE_ANIFOOD, null, values);
		}
	}
	
	/**
	 * Returns an empty list when the animal id has no rows.
	 */
	public List<Integer> getAnimalFood(int id){
		List<Integer> list=new ArrayList<Integer>();
		String where=DBGame.ANIFOOD_ANI+"=?";
		String [] argWhere={""+id};
		Cursor c=db.query(DBGame.TABLE_ANIFOOD, COLONNE, where, argWhere, null, null, null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			list.add(c.getInt(c.getColumnIndex(DBGame.ANIFOOD_CIBO)));
			c.moveToNext();
		}
		c.close();
		return list;
	}
}
