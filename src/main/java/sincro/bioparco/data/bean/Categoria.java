package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

/**
 * Unlike the other beans, this class does not extend BeanBase and keeps its own id, language and
 * description.
 */
public class Categoria implements Serializable {
	
	private static final long serialVersionUID = 8920981652492193775L;
	
	//id
	private String id;
	//locale
	private String lang;
	//descrizione
	private String description;
	
	public static final String NID = "nid";
	public static final String LANG = "lang";
	public static final String DESCRIPTION = "descrizione";
	
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	} 
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return lang;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.lang = language;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * translate database Cursor in java Object
	 * @param c
	 * @return
	 */
	public static Categoria translate(Cursor c) {
		Categoria categoria = new Categoria ();
		if (c != null) {
			// The id is read with getString, while the other beans read "nid" with getInt.
			categoria.setId(c.getString(c.getColumnIndex("nid")));
			categoria.setLanguage(c.getString(c.getColumnIndex("lang")));
		
			categoria.setDescription (c.getString(c.getColumnIndex("descrizione")));
		}
		return categoria;
	}


	/**
	 * This is used for logging. Null fields print as null inside the quotes.
	 */
	@Override
	public String toString() {
		return "Categoria{" +
				"id='" + id + '\'' +
				", lang='" + lang + '\'' +
				", description='" + description + '\'' +
				'}';
	}
}
