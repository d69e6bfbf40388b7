/*
 * Downloads the event feed for the chosen language, parses it as UTF-8 XML into events and writes
 * each one into the local database, updating the inherited status and counters at every stage.
 */
package sincro.bioparco.syncronize;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import sincro.bioparco.data.DBAdapter;
import sincro.bioparco.data.bean.Evento;
import sincro.bioparco.data.xml.EventiHandler;
import sincro.bioparco.util.ServerComunicator;

public class SyncronizerEventi extends Syncronizer {
	private static String TAG = "SyncronizerEvent";

	public SyncronizerEventi(Context context, String language, Date date) {
		super(context, language, date);
	}

	@Override
	protected void syncronize() throws IOException {

		status = SERVER;
		HttpURLConnection conn = null;
	
			conn = ServerComunicator.syncronizeEvent(language);
		

		status = DOWNLOAD;
		InputStream is = conn.getInputStream();

		EventiHandler eventHandler = new EventiHandler(language);

		try {
			Xml.parse(is, Xml.Encoding.UTF_8, eventHandler);
		} catch (Exception e) {

			// Wrapping parse failures in a RuntimeException sends them to the outer catch in run,
			// which keeps the cause in error.
			throw new RuntimeException(e);

		} finally {
			is.close();
			conn.disconnect();
		}
		Evento[] eventi = eventHandler.getEventsArray();
		DBAdapter db = new DBAdapter(context).open(0);
		status = INSERT;
		count = 0;
		totCount = eventi.length;
		if (eventi != null)
			for (Evento evento : eventi) {
				db.createEvento(evento);
				count++;
			}
		db.close();
		status = COMPLETED;

	}

}
