/*
 * Reads and writes the app's content in a local SQLite database, with every SQL statement kept in
 * the select.xml asset and fetched by an id from ConstantSelect. The constructor prepares the
 * database through DatabaseHelper; open must then parse select.xml and open the connection before
 * any query, and close clears both. All reads and writes go through execute, which picks rawQuery
 * or execSQL from the statement element's tag name. Typed getters turn each cursor row into a bean
 * with that bean's translate method, and several fill nested galleries, positions or rules with
 * further queries while their outer cursor is still open.
 */
package sincro.bioparco.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import sincro.bioparco.data.bean.Adozioni;
import sincro.bioparco.data.bean.Animale;
import sincro.bioparco.data.bean.AreaTematica;
import sincro.bioparco.data.bean.Categoria;
import sincro.bioparco.data.bean.Curiosita;
import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.data.bean.GeoPosition;
import sincro.bioparco.data.bean.Normativa;
import sincro.bioparco.data.bean.Orario;
import sincro.bioparco.data.bean.Parameter;
import sincro.bioparco.data.bean.Pianta;
import sincro.bioparco.data.bean.Tariffa;
import sincro.bioparco.data.bean.Zoo;

public class DBAdapter {
	private static final String TAG = "DBAdapter";

	/**
	 * Set only in open; execute needs it, so open must come before any getter or write.
	 */
	private SQLiteDatabase db;

	private final Context context;

	private DatabaseHelper dbHelper;

	final byte buffer[] = new byte[8 * 1024];
	/**
	 * Parsed select.xml, in which execute finds statements by element id. It is set in open and
	 * cleared in close, so no statement can run after close until open is called again.
	 */
	private Document document;
	

	/**
	 * Prepares the database when the adapter is built. An IOException from createDataBase becomes
	 * an Error, so a failed setup stops the caller instead of leaving an adapter with no database.
	 */
	public DBAdapter(Context ctx) {
		this.context = ctx;
		dbHelper = new DatabaseHelper(context);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
	}

	/**
	 * Parses select.xml, then opens the connection with params, which is passed unchanged to
	 * DatabaseHelper.openDataBase. A parse failure is only printed and leaves document as it was,
	 * while the connection still opens.
	 */
	public DBAdapter open(int params) throws SQLException {
		try {
			DocumentBuilder db = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			document = db.parse(context.getAssets().open("select.xml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The DocumentBuilder named db exists only inside the try block, so this assigns the
		// SQLiteDatabase field.
		db = dbHelper.openDataBase(params);
		return this;
	}

	/**
	 * Drops the parsed statements and closes the helper; open has to be called again before the
	 * next query.
	 */
	public void close() {
		document = null;
		dbHelper.close();
	}

	// Runs the statement stored under the given id in select.xml; a select returns
	// a cursor positioned on its first row, or null when there are no rows.
	public Object execute(String tag, Object[] param) {
		// getElementById only finds attributes declared as ID type in the XML, so a plain
		// attribute named id in select.xml would not be matched.
		Element element = document.getElementById(tag);
		String query = null;
		Object back = null;

		if (element != null) {
			// The SQL text is taken from the element's first child node, so it must sit directly
			// inside the element with nothing before it.
			query = element.getChildNodes().item(0).getNodeValue();
		}

		// A failed select is caught here and gives a null result. A failed insert or delete is
		// rethrown, so the callers' catch blocks report it.
		if (element.getNodeName().equals("select")) {
			try {
				// Parameters bind to the ? placeholders in order; the cast needs a String[], which
				// every caller in this class passes.
				back = db.rawQuery(query, (String[])param);
			} catch (Exception e) {
				String inQuery = null;
				if (param != null) {
					for (String string : (String[]) param) {
						inQuery += ", " + string;
					}
				}
			}
		} else {
			Object[] p = null;
			if (param != null) {
				// The arguments are copied into an Object[] for execSQL's bind array.
				p = new Object[param.length];
				for (int i = 0; i < param.length; i++)
					p[i] = param[i];
			}
			try {
				db.execSQL(query, p);
			} catch (Exception e) {
				String inQuery = null;
				if (p != null) {
					for (Object string : p) {
						inQuery += ", " + string;
					}
				}
				throw e;
			}
		}
		// Because execute closes empty cursors and returns null, a getter's null result means no
		// rows matched.
		if (back != null) {
			if (back instanceof Cursor) {
				if (((Cursor) back).getCount() > 0) {
					((Cursor) back).moveToFirst();
				} else {
					((Cursor) back).close();
					back = null;
				}
			}
		}
		return back;
	}
	
	/**
	 * Same pattern as the other list getters: the array is sized by getCount and filled with a
	 * do-while, because execute already moved the cursor to the first row and a while(moveToNext)
	 * loop would skip it. No matching rows gives null rather than an empty array.
	 */
	public AreaTematica[] getAreeTematiche(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectAreeTematiche, param);
		AreaTematica[] areeTematiche = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			areeTematiche = new AreaTematica[row];
			int x = 0;
			if(row > 0){
				do {
					areeTematiche[x]= AreaTematica.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return areeTematiche;
	}
	
	public Curiosita[] getCuriosita(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectCuriosita, param);
		Curiosita[] curiosita = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			curiosita = new Curiosita[row];
			int x = 0;
			if(row > 0){
				do {
					curiosita[x]= Curiosita.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return curiosita;
	}
	
	public Categoria[] getCategorie(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectCategorie, param);
		Categoria[] categorie = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			categorie = new Categoria[row];
			int x = 0;
			if(row > 0){
				do {
					categorie[x]= Categoria.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return categorie;
	}
	
	/**
	 * Each animal triggers two more queries, one for its gallery and one for its normativa, while
	 * this cursor stays open, so 10 rows cost 21 queries in all. A null from either lookup is
	 * stored as is.
	 */
	public Animale[] getAnimali(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectAnimali, param);
		Animale[] animali = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			animali = new Animale[row];
			int x = 0;
			if(row > 0){
				do {
					animali[x] = Animale.translate(cursorLog);
					animali[x].setGallery(getGalleryAnimale(animali[x].getId()));
					animali[x].setNormativa(getNormativa(lang, animali[x].getId()));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return animali;
	}
	
	/**
	 * lang is bound first and categoria second, so the statement's placeholders must take them in
	 * that order.
	 */
	public Animale[] getAnimaliByCategoria(String lang, String categoria) {
		String[] param = {String.valueOf(lang), String.valueOf(categoria)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectAnimaliByCategoria, param);
		Animale[] animali = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			animali = new Animale[row];
			int x = 0;
			if(row > 0){
				do {
					animali[x] = Animale.translate(cursorLog);
					animali[x].setGallery(getGalleryAnimale(animali[x].getId()));
					animali[x].setNormativa(getNormativa(lang, animali[x].getId()));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return animali;
	}
	
	/**
	 * The int area id is bound as text, since rawQuery takes only string arguments.
	 */
	public Animale[] getAnimaliByArea(String lang, int idArea) {
		String[] param = {String.valueOf(lang), String.valueOf(idArea)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectAnimaliByArea, param);
		Animale[] animali = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			animali = new Animale[row];
			int x = 0;
			if(row > 0){
				do {
					animali[x] = Animale.translate(cursorLog);
					animali[x].setGallery(getGalleryAnimale(animali[x].getId()));
					animali[x].setNormativa(getNormativa(lang, animali[x].getId()));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return animali;
	}
	
	/**
	 * Each plant gets its gallery urls and positions with two nested queries, so n plants cost 1 +
	 * 2n queries.
	 */
	public Pianta[] getPiante(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectPiante, param);
		Pianta[] piante = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			piante = new Pianta[row];
			int x = 0;
			if(row > 0){
				do {
					piante[x]= Pianta.translate(cursorLog);
					piante[x].setGallery(getGalleryPiante(piante[x].getId()));
					piante[x].setPosizioneGeografica(getPiantePosizione(piante[x].getId()));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return piante;
	}
	
	/**
	 * Returns every position row for the plant in query order; getPiante stores a null result
	 * directly.
	 */
	public GeoPosition[] getPiantePosizione(int idPianta) {
		String[] param = {String.valueOf(idPianta)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectPiantePosizioni, param);
		GeoPosition[] geoPositions = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			geoPositions = new GeoPosition[row];
			int x = 0;
			if(row > 0){
				do {
					geoPositions[x]= GeoPosition.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return geoPositions;
	}
	
	
	public Zoo[] getZoo(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectZoo, param);
		Zoo[] zoo = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			zoo = new Zoo[row];
			int x = 0;
			if(row > 0){
				do {
					zoo[x]= Zoo.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return zoo;
	}
	
	/**
	 * Reads only the url column, so the select must return a column with exactly that name;
	 * getColumnIndex returns -1 when it is absent.
	 */
	public String[] getGalleryAnimale(int id) {
		String[] param = {String.valueOf(id)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectGalleryAnimale, param);
		String[] urlGalleryAnimale = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			urlGalleryAnimale = new String[row];
			int x = 0;
			if(row > 0){
				do {
					urlGalleryAnimale[x]= cursorLog.getString(cursorLog.getColumnIndex("url"));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return urlGalleryAnimale;
	}
	
	public String[] getGalleryPiante(int idPianta) {
		String[] param = {String.valueOf(idPianta)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectGalleryPianta, param);
		String[] urlGalleryPianta = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			urlGalleryPianta = new String[row];
			int x = 0;
			if(row > 0){
				do {
					urlGalleryPianta[x]= cursorLog.getString(cursorLog.getColumnIndex("url"));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return urlGalleryPianta;
	}
	
	/**
	 * Keeps only the last row: each pass overwrites orario, so with three matching rows the third
	 * row's values are returned.
	 */
	public Orario getOrario(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectOrario, param);
		Orario orario = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			int x = 0;
			if(row > 0){
				do {
					orario= Orario.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return orario;
	}
	
	/**
	 * Like getOrario, the last matching row is the one returned.
	 */
	public Tariffa getTariffa(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectTariffa, param);
		Tariffa tariffa = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			int x = 0;
			if(row > 0){
				do {
					tariffa = Tariffa.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return tariffa;
	}
	
	/**
	 * Like getOrario, the last matching row is the one returned.
	 */
	public Adozioni getAdozioni(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectAdozioni, param);
		Adozioni adozioni = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			int x = 0;
			if(row > 0){
				do {
					adozioni = Adozioni.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return adozioni;
	}

	/**
	 * lang is bound before the animal id. When several rows match, the last one wins; null means
	 * no rule row for that animal.
	 */
	public Normativa getNormativa(String lang, int id) {
		String[] param = {String.valueOf(lang), String.valueOf(id)};
		Cursor cursorLog = (Cursor) execute(ConstantSelect.selectNormativa, param);
		Normativa normativa = null;
		if (cursorLog != null) {
			int row = cursorLog.getCount();
			int x = 0;
			if (row > 0) {
				do {
					normativa = Normativa.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return normativa;
	}

	/**
	 * Each event's gallery is filled with a nested getGalleryEvento query by event id while this
	 * cursor is open.
	 */
	public Evento[] getEventi(String lang) {
		String[] param = {String.valueOf(lang)};
		Cursor cursorLog = (Cursor) execute(ConstantSelect.selectEventi, param);
		Evento[] eventi = null;
		if (cursorLog != null) {
			int row = cursorLog.getCount();
			eventi = new Evento[row];
			int x = 0;
			if (row > 0) {
				do {
					eventi[x] = Evento.translate(cursorLog);
					eventi[x].setGallery(getGalleryEvento(eventi[x].getId()));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return eventi;
	}
	
	/**
	 * Loads the events of one language, then removes each by id through removeEvento, whose result
	 * is ignored here. Only deleteEvento is issued; this method runs no deleteGalleryEvento.
	 */
	public void deleteEventi(String lang) {
		Evento[] tbdeleted = getEventi(lang);
		if(tbdeleted != null){
			for (Evento evento : tbdeleted) {
				removeEvento(evento.getId());	
			}
		}
	}

	public String[] getGalleryEvento(int id) {
		String[] param = {String.valueOf(id)};
		Cursor cursorLog = (Cursor)execute(ConstantSelect.selectGalleryEvento, param);
		String[] urlGalleryEvento = null;
		if(cursorLog != null){
			int row = cursorLog.getCount();
			urlGalleryEvento = new String[row];
			int x = 0;
			if(row > 0){
				do {
					urlGalleryEvento[x]= cursorLog.getString(cursorLog.getColumnIndex("url"));
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return urlGalleryEvento;
	}
	
	/**
	 * A SQL error comes back from execute as an exception, which is printed and reported here as
	 * false.
	 */
	public boolean removeGalleryEvento(int id) {
		boolean insert = true;
		String[] param = {String.valueOf(id)};
		try {
			execute(ConstantSelect.deleteGalleryEvento, param);
		} catch (Exception e) {
			e.printStackTrace();
			insert = false;
		}
		return insert;
	}
	
	/**
	 * prog is the url's position within the event's gallery, bound as text together with the event
	 * id and url.
	 */
	public boolean createGalleryEvento(int id, int prog, String url) {
		boolean insert = true;
		String[] param = { String.valueOf(id), String.valueOf(prog), url};
		try {
			execute(ConstantSelect.insertGalleryEvento, param);
		} catch (Exception e) {
			e.printStackTrace();
			insert = false;
		}
		return insert;
	}

	public boolean removeEvento(int id) {
		boolean insert = true;
		String param[] = null;
		// An id of -1 leaves param null instead of binding the id.
		if (id != -1) {
			param = new String[] { String.valueOf(id) };
		}
		try {
			execute(ConstantSelect.deleteEvento, param);
		} catch (Exception e) {
			e.printStackTrace();
			insert = false;
		}
		return insert;
	}

	/**
	 * Writes an event as a replacement: its gallery rows and its event row are deleted first, then
	 * the event is inserted and its gallery urls added. A failed delete or insert returns false; a
	 * failed gallery insert is printed by createGalleryEvento but the result stays true.
	 */
	public boolean createEvento(Evento evento) {
		boolean insert = true;
		int index = 0;
		insert = removeGalleryEvento(evento.getId());
		if(insert){
			insert = removeEvento(evento.getId());
			if (insert) {
				String param[] = new String[7];
				param[0] = String.valueOf(evento.getId());
				param[1] = evento.getLanguage();
				param[2] = evento.getTitle();
				// getDal must not be null, since format throws on null; a null getAl is bound as
				// null.
				SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				param[3] = sfd.format(evento.getDal());
				param[4] = (evento.getAl() == null ? null : sfd.format(evento.getAl()));
				param[5] = evento.getDescription();
				param[6] = String.valueOf(evento.getThumbnail());
				try {
					execute(ConstantSelect.insertEvento, param);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				// Urls get prog 0, 1, 2 and so on in list order, so a gallery of three urls stores
				// prog 0 to 2.
				if(evento.getGallery() != null){
					for (String url : evento.getGallery()) {
						createGalleryEvento(evento.getId(), index, url);
						index++;
					}
				}
			}
		}
		return insert;
	}
	
	public boolean removeParametero(String id) {
		boolean insert = true;
		String param[] = {id};
		try {
			execute(ConstantSelect.deleteParametero, param);
		} catch (Exception e) {
			e.printStackTrace();
			insert = false;
		}
		return insert;
	}
	
	/**
	 * Updates by deleting the name and inserting name and value. If the delete succeeds but the
	 * insert fails, the parameter is left absent and false is returned.
	 */
	public boolean updateParametero(Parameter parameter) {
		boolean insert = true;
		insert = removeParametero(parameter.getName());
		if(insert){
			 String param[] = {parameter.getName(), parameter.getValue()};
			try {
				execute(ConstantSelect.insertParametero, param);
			} catch (Exception e) {
				e.printStackTrace();
				insert = false;
			}
		}
		return insert;
	}
	
	/**
	 * Returns null when no row has that name; otherwise the last matching row's translation
	 * replaces the empty Parameter created before the loop.
	 */
	public Parameter getParametro(String name) {
		String param[] = { String.valueOf(name) };
		Cursor cursorLog = (Cursor) execute(ConstantSelect.selectParametro, param);
		Parameter parameter = null;
		if (cursorLog != null) {
			int row = cursorLog.getCount();
			parameter = new Parameter();
			int x = 0;
			if (row > 0) {
				do {
					parameter = Parameter.translate(cursorLog);
					x++;
				} while (cursorLog.moveToNext());
			}
			cursorLog.close();
		}
		return parameter;
	}

}
