/*
 * Keeps a bean's gallery as an ordered list of strings, filled from an array at once or one entry
 * at a time; the list stays null until setGallery gets a non-null array or addGallery runs.
 */
package sincro.bioparco.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanBaseGallery extends BeanBase implements Serializable {

	private static final long serialVersionUID = -6790033283388762103L;
	private List<String> gallery;
	public static final String URL = "url";

	/**
	 * @return the gallery
	 */
	public String[] getGallery() {
		// A null list yields null rather than an empty array, so callers must check.
		return gallery == null ? null : gallery.toArray(new String[gallery.size()]);
	}

	/**
	 * @param gallery
	 */
	public void setGallery(String[] gallery) {
		if (gallery != null) {
			this.gallery = new ArrayList<String>();
			for (String string : gallery) {
				this.gallery.add(string);
			}
		} else {
			this.gallery = null;
		}
	}
	
	/**
	 * add the image to the gallery
	 * @param gallery
	 */
	public void addGallery (String gallery) {
		if (this.gallery == null) {
			this.gallery = new ArrayList<String>();
		}
		this.gallery.add(gallery);
	}

}
