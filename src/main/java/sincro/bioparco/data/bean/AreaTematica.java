package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A thematic area row, with a thumbnail column in addition to the common fields.
 */
public class AreaTematica extends BeanBase implements Serializable {

	private static final long serialVersionUID = -2446173307265443589L;
	private String thumbnail;
	public static final String THUMBNAIL = "thumbnail";

	/**
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return thumbnail;
	}
	/**
	 * @return the local thumbnail
	 */
	public String getLocalThumbnail() {
		// The name depends only on the id, so id 3 gives "area_3.jpg".
		return "area_" + this.getId() + ".jpg";
	}

	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Translator for a node bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static AreaTematica translate (Cursor c) {
		// A null cursor yields an empty bean. Values come from the cursor's current row.
		AreaTematica areaTematica = new AreaTematica ();
		if (c != null) {
			areaTematica.setId(c.getInt(c.getColumnIndex("nid")));
			areaTematica.setLanguage(c.getString(c.getColumnIndex("lang")));
		
			areaTematica.setTitle (c.getString(c.getColumnIndex("titolo")));
			areaTematica.setDescription (c.getString(c.getColumnIndex("descrizione")));
			areaTematica.setThumbnail (c.getString(c.getColumnIndex(THUMBNAIL)));
		}
		return areaTematica;
	}


}
