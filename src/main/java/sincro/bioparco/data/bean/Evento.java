/*
 * Builds an event bean from a database row, adding a thumbnail and start and end dates to the
 * gallery fields it inherits. translate reads each column by name and parses both dates with one
 * pattern, yyyy-MM-dd HH:mm:ss, so a date that fails to parse leaves its field null.
 */
package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Evento extends BeanBaseGallery implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;
	private String thumbnail;
	private Date dal;
	private Date al;
	public static final String THUMBNAIL = "thumbnail";
	public static final String DAL = "dal";
	public static final String AL = "al";
	
	public static final String CMS_NODE = "event";
	public static final String CMS_TITLE = "event_title";
	public static final String CMS_DESCRIPTION = "event_body";
	public static final String CMS_THUMBNAIL = "img_thumbnail";
	public static final String CMS_GALLERY = "img_gallery";
	public static final String CMS_NID = "nid";
	public static final String CMS_DAL = "event_from_date";
	public static final String CMS_AL = "event_to_date";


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
		// The file name comes from the id alone, e.g. id 42 gives evento_42.jpg.
		return "evento_" + this.getId() + ".jpg";
	}
	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * @return the dal
	 */
	public Date getDal() {
		return dal;
	}
	/**
	 * @param dal the dal to set
	 */
	public void setDal(Date dal) {
		this.dal = dal;
	}
	/**
	 * @return the al
	 */
	public Date getAl() {
		return al;
	}
	/**
	 * @param al the al to set
	 */
	public void setAl(Date al) {
		this.al = al;
	}
	/**
	 * Translator for a node bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Evento translate (Cursor c) {
		Evento evento = new Evento ();
		// A null cursor yields an event with every field unset.
		if (c != null) {
			evento.setId(c.getInt(c.getColumnIndex("nid")));
			evento.setLanguage(c.getString(c.getColumnIndex("lang")));
			evento.setTitle (c.getString(c.getColumnIndex("titolo")));
			evento.setDescription (c.getString(c.getColumnIndex("descrizione")));
			// The thumbnail keeps the column value as stored, while getLocalThumbnail builds its
			// name from the id instead.
			evento.setThumbnail (c.getString(c.getColumnIndex(THUMBNAIL)));
			
			// A date string must begin with this pattern, e.g. 2012-05-01 10:00:00; on a
			// ParseException the date stays null and only the stack trace is printed.
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			String startDate = c.getString(c.getColumnIndex(DAL));
			try {
				evento.setDal(sdf.parse(startDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String endDate = c.getString(c.getColumnIndex(AL));
			// A null end column skips parsing, so al stays null.
			if (endDate != null) {
				try {
					evento.setAl(sdf.parse(endDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return evento;
	}

}
