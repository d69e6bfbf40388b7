package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Curiosita extends BeanBase implements Serializable {

	private static final long serialVersionUID = -2446173307265443589L;

	/**
	 * Translator for a node bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Curiosita translate (Cursor c) {
		// A null cursor yields an empty bean. Values come from the cursor's current row.
		Curiosita curiosita = new Curiosita ();
		if (c != null) {
			curiosita.setId(c.getInt(c.getColumnIndex("nid")));
			curiosita.setLanguage(c.getString(c.getColumnIndex("lang")));
		
			curiosita.setTitle (c.getString(c.getColumnIndex("titolo")));
			curiosita.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return curiosita;
	}


}
