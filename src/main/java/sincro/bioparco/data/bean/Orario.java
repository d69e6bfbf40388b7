package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Orario extends BeanBase implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;

	/**
	 * Translator for Orario bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Orario translate (Cursor c) {
		Orario orario = new Orario ();
		if (c != null) {
			// A null cursor yields an empty bean. Values come from the current row.
			orario.setId(c.getInt(c.getColumnIndex("nid")));
			orario.setLanguage(c.getString(c.getColumnIndex("lang")));
			orario.setTitle (c.getString(c.getColumnIndex("titolo")));
			orario.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return orario;
	}
}
