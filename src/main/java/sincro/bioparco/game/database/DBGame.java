/*
 * Defines the game database schema: four tables for leaderboard entries, animals, foods and
 * animal–food links, plus the table and column names the DAOs use. SQLiteOpenHelper calls onCreate
 * on first open and onUpgrade when the stored version is below DB_VERSION.
 */
package sincro.bioparco.game.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBGame extends SQLiteOpenHelper {
	/**
	 * The autoincrement id gives each leaderboard entry a key, which cleanScore uses to delete one
	 * row.
	 */
	private static final String CREA_TAB_CLASS="CREATE TABLE classifica(_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
	"nome VARCHAR(15) NOT NULL,"+
	"tempo VARCHAR(40) NOT NULL,"+
	"punti LONG NOT NULL,"+
	"gioco VARCHAR(10));";
	private static final String CREA_TAB_ANIMAL="CREATE TABLE animali(_id INTEGER PRIMARY KEY,"+
	"titolo VARCHAR(30) NOT NULL,"+
	"nome VARCHAR(30) NOT NULL,"+
	"puzzle INTEGER,"+
	"info TEXT NOT NULL);";
	private static final String CREA_TAB_FOOD="CREATE TABLE cibo(_id INTEGER PRIMARY KEY,"+
	"nome VARCHAR(30) NOT NULL);";
	/**
	 * No key or unique constraint, so the same animal–food pair can be stored more than once.
	 */
	private static final String CREA_TAB_ANIFOOD="CREATE TABLE cibo_mangiato(animale INTEGER NOT NULL,"+
	"cibo INTEGER NOT NULL);";
	//INFO DATABASE
	public static final int DB_VERSION=12;
	public static final String DB_NAME="DBGame";
	//DATABASE CORRENTE
	public static final String TABLE_CLASS="classifica";
	public static final String CLASS_ID="_id";
	public static final String CLASS_NOME="nome";
	public static final String CLASS_TEMPO="tempo";
	public static final String CLASS_PUNTI="punti";
	public static final String CLASS_GAME="gioco";
	//DATABSE PER GIOCO CIBO_ANIMALE
	public static final String TABLE_ANIMAL="animali";
	public static final String TABLE_FOOD="cibo";
	public static final String TABLE_ANIFOOD="cibo_mangiato";
	public static final String ANIMAL_ID="_id";
	public static final String ANIMAL_TITLE="titolo";
	public static final String ANIMAL_NOME="nome";
	public static final String ANIMAL_PUZZLE="puzzle";
	public static final String ANIMAL_INFO="info";
	public static final String FOOD_ID="_id";
	public static final String FOOD_NOME="nome";
	//TABELLE CORRISPONDENZE
	public static final String ANIFOOD_ANI="animale";
	public static final String ANIFOOD_CIBO="cibo";
	
	/**
	 * Creation or upgrade happens lazily, on the first getWritableDatabase call made by
	 * DaoGame.open.
	 */
	public DBGame(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREA_TAB_CLASS);
		db.execSQL(CREA_TAB_ANIMAL);
		db.execSQL(CREA_TAB_FOOD);
		db.execSQL(CREA_TAB_ANIFOOD);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase discards every table, leaderboard included, and rebuilds an empty
		// schema; no data is migrated.
		if(newVersion>oldVersion){
			db.execSQL("DROP TABLE IF EXISTS classifica");
			db.execSQL("DROP TABLE IF EXISTS animali");
			db.execSQL("DROP TABLE IF EXISTS cibo");
			db.execSQL("DROP TABLE IF EXISTS cibo_mangiato");
			onCreate(db);
		}
	}
}
