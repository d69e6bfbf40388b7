package sincro.bioparco.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for a prebuilt SQLite file shipped in the app assets. Tables are never created by SQL
 * here. The asset file is copied over the database path instead.
 */
class DatabaseHelper extends SQLiteOpenHelper { 
	 private static final String TAG = "DatabaseHelper";

	 private static final String DATABASE_NAME = "bioparco.sqlite";
	 /**
	  * onUpgrade builds the asset name from this number, so 11 gives "bioparco11.sqlite".
	  * copyDBFromResource names that same file literally, so a version change must update both
	  * places.
	  */
	 private static final int DATABASE_VERSION = 11;

	 /**
	  * The path is written directly by FileOutputStream, so it is the directory where
	  * SQLiteOpenHelper keeps DATABASE_NAME for this package, as the context gives it.
	  */
	 private final String DATABASE_PATH;
	 
	 private Context context;
	 private SQLiteDatabase dataBase; 
	 /** Set by onUpgrade: the file was replaced under the connection that called it. */
	 private boolean fileReplaced;

	  DatabaseHelper(Context context) { 
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    this.context = context; 
	    DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	  } 
	   
	  /**
	   * This is left empty because the tables come from the copied asset, not from SQL.
	   */
	  @Override 
	  public void onCreate(SQLiteDatabase db) { 
	    //do nothing - database already exist 
	  } 
	   
	  @Override 
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	    if (newVersion > oldVersion) {
	      Log.i(TAG, "newVersion > oldVersion");
	      String newDB = DATABASE_PATH + DATABASE_NAME;
	      
	      //cancellare il vecchio database e copiare quello nuovo
	      boolean deleted = context.deleteDatabase(newDB);
	      Log.i(TAG, "deleted old version? " + deleted);
	      InputStream myInput = null;
	      OutputStream myOutput = null;

	      try {
	        // The output file is created before the asset is opened. If the asset is missing, an
	        // empty file stays at the path and the error is only logged.
	        myOutput = new FileOutputStream(newDB);
	        Log.i(TAG, "upgrading db whit file " + DATABASE_NAME + DATABASE_VERSION);
	        myInput = context.getAssets().open("bioparco" + DATABASE_VERSION + ".sqlite");

	        // transfer bytes from the inputfile to the outputfile
	        byte[] buffer = new byte[1024];
	        int length;
	        // read returns -1 at end of stream. A zero-length read also ends the copy.
	        while ((length = myInput.read(buffer)) > 0){
	          myOutput.write(buffer, 0, length);
	        }
	        myOutput.flush();
	       } catch (IOException e) {
	         Log.e("DatabaseHelper.onUpgrade", "IOException = " + e, e);
	       } finally {
	           if ( myOutput != null) {
	             try {
	               myOutput.close();
	             } catch (IOException e) {}
	           }

	           if ( myInput != null) {
	             try {
	               myInput.close();
	             } catch (IOException e) {}
	           }

	         }
	      // This runs even if the copy above failed. If the table already exists, create table
	      // throws, the exception is only logged and the connection is closed all the same.
	      SQLiteDatabase nuovodb = null;
	      try {
	        //update the database
	        nuovodb = SQLiteDatabase.openDatabase(newDB, null, SQLiteDatabase.OPEN_READWRITE);
	        nuovodb.execSQL("create table parameter (name varchar not null, value varchar not null, primary key (name))");
	        nuovodb.close();
	      } catch (SQLiteException e) {
	        Log.e("DatabaseHelper.onUpgrade", "SQLiteException = " + e, e);
	      } finally {
	        if (nuovodb != null && nuovodb.isOpen())
	          nuovodb.close();
	      }
	      fileReplaced = true;
	    }
	  } 
	   
	  public void createDataBase() throws IOException { 
	    this.createDB(); 
	  } 
	   
	  private void createDB() { 
	    boolean dbExist = dbExists(); 

	    if(!dbExist){ 
	      // This lets the helper create the databases directory first, so the FileOutputStream in
	      // copyDBFromResource has a place to write. The helper's connection is closed before the
	      // file is replaced, so the next open reads the copy.
	      this.getReadableDatabase();
	      this.close();
	      copyDBFromResource(); 
	    } 
	  } 
	   
	  /**
	   * The file counts as present only if it opens read-write. Any SQLiteException leaves db null
	   * and reports it missing.
	   */
	  private boolean dbExists() { 
	    SQLiteDatabase db = null; 
	    try { 
	      String databasePath = DATABASE_PATH + DATABASE_NAME; 
	      db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE); 
	      db.setLockingEnabled(true); 
	    } catch(SQLiteException e) { 
	      Log.i(TAG, "database non trovato!");
	    }finally {
	      if(db != null) 
	        db.close(); 
	    } 
	    return db != null; 
	  } 
	   
	  /**
	   * This deletes the current file and then overwrites it with the asset. Errors are only
	   * printed, so callers cannot tell whether the copy worked.
	   */
	  private void copyDBFromResource() { 
	    Log.i(TAG, "copying DB from resource...");
	    InputStream inputStream = null; 
	    OutputStream outStream = null; 
	    String dbFilePath = DATABASE_PATH + DATABASE_NAME;
	    
	    //cancellare il vecchio database e copiare quello nuovo
	    context.deleteDatabase(dbFilePath);
	    
	    
	    try { 
	      outStream = new FileOutputStream(dbFilePath); 
	      Log.i(TAG, "copying part 11");
	      inputStream = context.getAssets().open("bioparco11.sqlite");

	      byte[] buffer = new byte[1024]; 
	      int length; 
	      while ( (length = inputStream.read(buffer)) > 0) { 
	        outStream.write(buffer, 0, length); 
	      } 

	      outStream.flush(); 
	    } catch (IOException e) { 
	      e.printStackTrace(); 
	      Log.i(TAG, "impossibile copiare il database..." ); 
	    }finally { 
	        if ( outStream != null) {
	              try {
	                outStream.close();
	              } catch (IOException e) {}
	            }

	            if ( inputStream != null) {
	              try {
	                inputStream.close();
	              } catch (IOException e) {}
	            }
	    } 
	  } 
	   
	  /**
	   * Only OPEN_READONLY gives a readable handle. Any other value opens writable. The recursive
	   * reopen ends only once the stored version is at least DATABASE_VERSION. When onUpgrade has
	   * replaced the file, the helper's connection still reads the old one: it is closed and the copy
	   * opened.
	   */
	  public SQLiteDatabase openDataBase (int openAs) { 


	    if(openAs == SQLiteDatabase.OPEN_READONLY) {
	      dataBase = this.getReadableDatabase(); 
	    }else {
	      dataBase = this.getWritableDatabase(); 
	    }
	    if (fileReplaced) {
	      fileReplaced = false;
	      close();
	      return openDataBase (openAs);
	    }
	    if (dataBase.getVersion() < DATABASE_VERSION) {
	    	onUpgrade (dataBase, dataBase.getVersion(), DATABASE_VERSION);
	    	copyDBFromResource();
	    	dataBase = openDataBase (openAs);
	    }
	    return dataBase; 
	  } 

	  /**
	   * This also closes the handle kept from openDataBase, not just the helper's own.
	   */
	  @Override 
	  public synchronized void close() {
	    if (dataBase != null) {
	      dataBase.close();
	    }
	    super.close(); 
	  }
	}
