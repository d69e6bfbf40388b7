/*
 * Builds event-feed URLs on a fixed server and returns already-connected HTTP connections to
 * callers, who read and disconnect them.
 */
package sincro.bioparco.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServerComunicator {

	private final static String TAG = "ServerComunicator";
	private final static String SERVER_URL = "http://cms.example/it/zoo/";
	private final static String SYNCRONIZE_EVENTS_ACTION = "feed/xml/events/";

	private ServerComunicator() {

	}
	private static HttpURLConnection connect(URL url) throws IOException {
		HttpURLConnection conn = null;
		conn = (HttpURLConnection) url.openConnection();
		conn.setDoOutput(true);
		conn.setConnectTimeout(20000);
		conn.connect();
		return conn;
	}

	public static HttpURLConnection syncronizeEvent(String lang)
			throws IOException {

		// For lang "en" the path ends in feed/xml/events/en, with the language appended as given.
		URL url = new URL(SERVER_URL+SYNCRONIZE_EVENTS_ACTION + lang);
		return connect(url);

	}



}
