package sincro.bioparco.data.bean;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A row of the parameter table: a value kept under a name.
 */
public class Parameter implements Serializable {

	private static final long serialVersionUID = -3520475163930587314L;

	private String name;
	private String value;

	public static final String NAME = "name";
	public static final String VALUE = "value";

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Translator for Parameter bean.
	 * @param Cursor c the object returned by the database query 
	 */
	public static Parameter translate (Cursor c) {
		Parameter parameter = new Parameter ();
		if (c != null) {
			parameter.setName(c.getString(c.getColumnIndex(NAME)));
			parameter.setValue(c.getString(c.getColumnIndex(VALUE)));
		}
		return parameter;
	}
}
