/*
 * Inserts food rows (id, name) and lists every stored food name in query order; open must be
 * called first.
 */
package sincro.bioparco.game.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.game.bean.BeanCibo;
import sincro.bioparco.game.database.DBGame;

public class DaoFood extends DaoGame {
	private static final String [] COLONNE={DBGame.FOOD_ID,DBGame.FOOD_NOME};
	
	public DaoFood(Context context) {
		super(context);
	}
	
	public void insertFood(BeanCibo cibo){
		ContentValues values=new ContentValues();
		// The id comes from the bean and is the table's primary key, so a duplicate makes insert
		// fail and return -1 instead of throwing.
		values.put(DBGame.FOOD_ID, cibo.getId());
		values.put(DBGame.FOOD_NOME, cibo.getNome());
		db.insert(DBGame.TABLE_FOOD, null, values);
	}
	
	public List<String> getFoodList(){
		List<String> foodList=new ArrayList<String>();
		Cursor c=db.query(DBGame.TABLE_FOOD, COLONNE, null, null, null, null, null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			foodList.add(c.getString(c.getColumnIndex(DBGame.FOOD_NOME)));
			c.moveToNext();
		}
		c.close();
		return foodList;
	}
}
