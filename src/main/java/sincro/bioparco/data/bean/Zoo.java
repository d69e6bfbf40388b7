package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

public class Zoo extends BeanBase implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;

	/**
	 * Translator for Zoo bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Zoo translate (Cursor c) {
		Zoo zoo = new Zoo ();
		if (c != null) {
			// A null cursor yields an empty bean. Values come from the current row.
			zoo.setId(c.getInt(c.getColumnIndex("nid")));
			zoo.setLanguage(c.getString(c.getColumnIndex("lang")));

			zoo.setTitle (c.getString(c.getColumnIndex("titolo")));
			zoo.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return zoo;
	}


}
