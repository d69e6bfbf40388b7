/*
 * Holds the ids of the SQL statements that DBAdapter.execute looks up in select.xml with
 * getElementById, so each value must match an element id there exactly. Each constant's value is
 * the same text as its name. Most ids name select statements; whether execute reads rows or only
 * runs a statement is decided by the element's tag name in select.xml, not by the constant.
 */
package sincro.bioparco.data;

public class ConstantSelect {
	public static final String selectAreeTematiche = "selectAreeTematiche";
	public static final String selectCuriosita = "selectCuriosita";
	public static final String selectCategorie = "selectCategorie";
	public static final String selectAnimali = "selectAnimali";
	public static final String selectAnimaliByCategoria = "selectAnimaliByCategoria";
	public static final String selectAnimaliByArea = "selectAnimaliByArea";
	public static final String selectPiante = "selectPiante";
	public static final String selectPiantePosizioni = "selectPiantePosizioni";
	public static final String selectZoo = "selectZoo";
	public static final String selectGalleryAnimale = "selectGalleryAnimale";
	public static final String selectGalleryPianta = "selectGalleryPianta";
	
	public static final String selectOrario = "selectOrario";
	public static final String selectTariffa = "selectTariffa";
	public static final String selectAdozioni = "selectAdozioni";
	public static final String selectNormativa = "selectNormativa";
	
	public static final String selectEventi = "selectEventi";
	/**
	 * DBAdapter.createEvento runs deleteGalleryEvento and then deleteEvento for the same id before
	 * this insert.
	 */
	public static final String insertEvento = "insertEvento";
	public static final String deleteEvento = "deleteEvento";
	
	public static final String selectGalleryEvento = "selectGalleryEvento";
	public static final String insertGalleryEvento = "insertGalleryEvento";
	public static final String deleteGalleryEvento = "deleteGalleryEvento";
	

	/**
	 * DBAdapter.updateParametero always runs deleteParametero for the name before this insert, so
	 * the two are used as a pair.
	 */
	public static final String insertParametero = "insertParametero";
	public static final String selectParametro = "selectParametro";
	public static final String deleteParametero = "deleteParametero";
}
