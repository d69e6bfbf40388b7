package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Tariffa extends BeanBase implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;

	/**
	 * Translator for Tariffa bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Tariffa translate (Cursor c) {
		Tariffa tariffa = new Tariffa ();
		if (c != null) {
			// A null cursor yields an empty bean. Values come from the cursor's current row.
			tariffa.setId(c.getInt(c.getColumnIndex("nid")));
			tariffa.setLanguage(c.getString(c.getColumnIndex("lang")));

			tariffa.setTitle (c.getString(c.getColumnIndex("titolo")));
			tariffa.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return tariffa;
	}


}
