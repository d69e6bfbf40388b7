package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A plant row with a gallery. A plant can have several map positions.
 */
public class Pianta extends BeanBaseGallery implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;
	
	private String nomeScientifico;
	private String thumbnail;
	/**
	 * translate never fills this array, so it stays null until set.
	 */
	private GeoPosition[] posizioneGeografica;
	/**
	 * The title column is "nome", unlike the "titolo" column read by most beans.
	 */
	public static final String TITLE = "nome";
	public static final String NOME_SCIENTIFICO = "nomeScientifico";
	public static final String THUMBNAIL = "thumbnail";

	/**
	 * @return the nomeScientifico
	 */
	public String getNomeScientifico() {
		return nomeScientifico;
	}
	/**
	 * @param nomeScientifico the nomeScientifico to set
	 */
	public void setNomeScientifico(String nomeScientifico) {
		this.nomeScientifico = nomeScientifico;
	}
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
		// The name depends only on the id, so id 7 gives "pianta_7.jpg".
		return "pianta_" + this.getId() + ".jpg";
	}
	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	

	/**
	 * @param posizioneGeografica the posizioneGeografica to set
	 */
	public void setPosizioneGeografica(GeoPosition[] posizioneGeografica) {
		this.posizioneGeografica = posizioneGeografica;
	}
	
	/**
	 * @return the posizioneGeografica
	 */
	public GeoPosition[] getPosizioneGeografica() {
		return posizioneGeografica;
	}
	
	/**
	 * Translator for a node bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Pianta translate (Cursor c) {
		// A null cursor yields an empty bean. The gallery and positions must be set by the caller.
		Pianta pianta = new Pianta ();
		if (c != null) {
			pianta.setId(c.getInt(c.getColumnIndex("nid")));
			pianta.setLanguage(c.getString(c.getColumnIndex("lang")));

			pianta.setTitle (c.getString(c.getColumnIndex(TITLE)));
			pianta.setDescription (c.getString(c.getColumnIndex("descrizione")));
			pianta.setNomeScientifico (c.getString(c.getColumnIndex(NOME_SCIENTIFICO)));
			pianta.setThumbnail (c.getString(c.getColumnIndex(THUMBNAIL)));
		}
		return pianta;
	}


}
