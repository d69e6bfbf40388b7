package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

/**
 * An animal row. The String constants below are the column names translate reads.
 */
public class Animale extends BeanBaseGallery implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;
	
	private String nomeScientifico;
	private String thumbnail;
	private String categoria;
	private String chiCe;
	private String posizione;
	private Normativa normativa;
	private GeoPosition posizioneGeografica;
	/**
	 * The title column is "nome", unlike the "titolo" column read by the other beans.
	 */
	public static final String TITLE = "nome";
	public static final String NOME_SCIENTIFICO = "nomeScientifico";
	public static final String THUMBNAIL = "thumbnail";
	public static final String CATEGORIA = "categoria";
	public static final String CHI_CE = "chiCe";
	public static final String POSIZIONE = "posizione";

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
		// The name depends only on the id, so id 42 gives "animale_42.jpg". The thumbnail field
		// plays no part.
		return "animale_" + this.getId() + ".jpg";
	}
	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * @return the categoria
	 */
	public String getCategoria() {
		return categoria;
	}
	/**
	 * @param categoria the categoria to set
	 */
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	/**
	 * @return the chiCe
	 */
	public String getChiCe() {
		return chiCe;
	}
	/**
	 * @param chiCe the chiCe to set
	 */
	public void setChiCe(String chiCe) {
		this.chiCe = chiCe;
	}
	/**
	 * @return the posizione
	 */
	public String getPosizione() {
		return posizione;
	}
	/**
	 * @param posizione the posizione to set
	 */
	public void setPosizione(String posizione) {
		this.posizione = posizione;
	}
	/**
	 * @param normativa the normativa to set
	 */
	public void setNormativa(Normativa normativa) {
		this.normativa = normativa;
	}
	/**
	 * @return the normativa
	 */
	public Normativa getNormativa() {
		return normativa;
	}
	
	/**
	 * @param posizioneGeografica the posizioneGeografica to set
	 */
	public void setPosizioneGeografica(GeoPosition posizioneGeografica) {
		this.posizioneGeografica = posizioneGeografica;
	}
	
	/**
	 * @return the posizioneGeografica
	 */
	public GeoPosition getPosizioneGeografica() {
		return posizioneGeografica;
	}
	
	/**
	 * Translator for a node bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Animale translate (Cursor c) {
		// A null cursor yields an empty bean. normativa and the gallery are never filled here. The
		// caller must set them separately.
		Animale animale = new Animale ();
		if (c != null) {
			animale.setId(c.getInt(c.getColumnIndex("nid")));
			animale.setLanguage(c.getString(c.getColumnIndex("lang")));

			animale.setTitle (c.getString(c.getColumnIndex(TITLE)));
			animale.setDescription (c.getString(c.getColumnIndex("descrizione")));
			animale.setNomeScientifico (c.getString(c.getColumnIndex(NOME_SCIENTIFICO)));
			animale.setThumbnail (c.getString(c.getColumnIndex(THUMBNAIL)));
			animale.setCategoria (c.getString(c.getColumnIndex(CATEGORIA)));
			animale.setChiCe (c.getString(c.getColumnIndex(CHI_CE)));
			animale.setPosizione (c.getString(c.getColumnIndex(POSIZIONE)));
			// Degrees are stored as doubles. They become E6 integers, for example 41.5 becomes
			// 41500000.
			GeoPosition gp = GeoPosition.translate(
					c.getDouble(c.getColumnIndex(GeoPosition.LATITUDINE)),
					c.getDouble(c.getColumnIndex(GeoPosition.LONGITUDINE)));
			animale.setPosizioneGeografica(gp);
		}
		return animale;
	}


}
