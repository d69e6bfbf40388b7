package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Normativa extends BeanBase implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;

	/**
	 * Translator for Normativa bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Normativa translate (Cursor c) {
		Normativa normativa = new Normativa ();
		if (c != null) {
			// A null cursor yields an empty bean. Values come from the cursor's current row.
			normativa.setId(c.getInt(c.getColumnIndex("nid")));
			normativa.setLanguage(c.getString(c.getColumnIndex("lang")));

			normativa.setTitle (c.getString(c.getColumnIndex("titolo")));
			normativa.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return normativa;
	}

	


}
