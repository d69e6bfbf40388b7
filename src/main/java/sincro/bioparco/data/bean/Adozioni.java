package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Adozioni extends BeanBase implements Serializable {

	private static final long serialVersionUID = 3385378038271748501L;



	/**
	 * Translator for Adozioni bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Adozioni translate (Cursor c) {
		// A null cursor yields an empty bean. Values come from the cursor's current row, so the
		// caller must position it first.
		Adozioni adozioni = new Adozioni ();
		if (c != null) {
			adozioni.setId(c.getInt(c.getColumnIndex("nid")));
			adozioni.setLanguage(c.getString(c.getColumnIndex("lang")));

			adozioni.setTitle (c.getString(c.getColumnIndex("titolo")));
			adozioni.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return adozioni;
	}

	


}
