// Stand-in for the events CMS, a server that can't be had: a small HTTP server on loopback. It
// builds the events feed of a language from the events it holds and serves the pictures of its
// folder's files/ that the content's URLs name (http://cms.example/files/NAME); anything else is 404.
// start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's own URLs reach it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsServer {

	public static final String HOST = "cms.example";
	private static final Pattern FEED = Pattern.compile("/[a-z]+/zoo/feed/xml/events/([a-z]+)");

	private final File folder;
	private final List<String[]> events = new ArrayList<String[]>();
	private HttpServer server;

	/**
	 * Serves the pictures of folder/files and holds the events of folder/events.tsv, if there is
	 * one: a line an event, tab-separated: language, nid, title, body, from and to date
	 * (dd/MM/yyyy - HH:mm, the to date may be empty), thumbnail URL, gallery URLs (space-separated).
	 */
	public CmsServer(File folder) throws IOException {
		this.folder = folder;
		File tsv = new File(folder, "events.tsv");
		if (tsv.exists()) {
			for (String line : Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					events.add(Arrays.copyOf(line.split("\t", -1), 8));
				}
			}
		}
	}

	public void clearEvents() {
		events.clear();
	}

	public void addEvent(String lang, int nid, String title, String body, String from, String to,
			String thumbnail, String... gallery) {
		events.add(new String[] { lang, String.valueOf(nid), title, body, from, to, thumbnail,
				String.join(" ", gallery) });
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host");
		byte[] body = null;
		String type = null;
		if (HOST.equals(host)) {
			Matcher feed = FEED.matcher(path);
			if (feed.matches()) {
				body = feed(feed.group(1)).getBytes(StandardCharsets.UTF_8);
				type = "text/xml; charset=utf-8";
			} else if (path.startsWith("/files/")) {
				File picture = new File(new File(folder, "files"), path.substring("/files/".length()));
				if (picture.isFile() && picture.getParentFile().equals(new File(folder, "files"))) {
					body = Files.readAllBytes(picture.toPath());
					type = "image/jpeg";
				}
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private String feed(String lang) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<events>\n");
		for (String[] e : events) {
			if (!e[0].equals(lang)) {
				continue;
			}
			xml.append("<event>");
			element(xml, "nid", e[1]);
			element(xml, "event_title", e[2]);
			element(xml, "event_body", e[3]);
			element(xml, "event_from_date", e[4]);
			if (e[5] != null && !e[5].isEmpty()) {
				element(xml, "event_to_date", e[5]);
			}
			element(xml, "img_thumbnail", e[6]);
			if (e[7] != null && !e[7].isEmpty()) {
				for (String url : e[7].split(" ")) {
					element(xml, "img_gallery", url);
				}
			}
			xml.append("</event>\n");
		}
		return xml.append("</events>\n").toString();
	}

	private static void element(StringBuilder xml, String name, String text) {
		xml.append('<').append(name).append('>')
				.append(text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
				.append("</").append(name).append('>');
	}
}
