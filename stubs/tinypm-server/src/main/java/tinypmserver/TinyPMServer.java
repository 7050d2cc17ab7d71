/*
 * Stands in for the project-management server whose REST API 025_tinypmclient reads: a small
 * HTTP server on 127.0.0.1 that keeps users, projects, user stories and tasks from a data file in
 * memory and answers them as XML under /tinypm/api.
 */
package tinypmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Data file: a root element whose attribute token holds the API token, with user, project,
 * userStory and task children, each holding an id child. Resources (GET, header X-tinyPM-token):
 * users, users/{id}, projects, projects/{id}, userstories/{id}, tasks/{id}.
 */
public class TinyPMServer {
	public static final String BASE_PATH = "/tinypm/api";
	public static final String TOKEN_HEADER = "X-tinyPM-token";

	/** resource path part -> element name kept under it */
	private static final String[][] RESOURCES = { { "users", "user" },
			{ "projects", "project" }, { "userstories", "userStory" },
			{ "tasks", "task" } };
	/** only these resources answer a list without id */
	private static final List<String> LISTS = List.of("users", "projects");

	private final String token;
	private final Map<String, Map<String, Element>> entities = new LinkedHashMap<String, Map<String, Element>>();
	private final HttpServer server;

	public TinyPMServer(File dataFile, int port) throws Exception {
		Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(dataFile);
		Element root = data.getDocumentElement();
		token = root.getAttribute("token");
		for (String[] resource : RESOURCES) {
			Map<String, Element> byId = new LinkedHashMap<String, Element>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals(resource[1])) {
					byId.put(childText((Element) n, "id"), (Element) n);
				}
			}
			entities.put(resource[0], byId);
		}
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(BASE_PATH, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private static String childText(Element element, String name) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(name)) {
				return n.getTextContent().trim();
			}
		}
		throw new IllegalArgumentException("<" + element.getNodeName()
				+ "> without <" + name + ">");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod())) {
				send(exchange, 405, null);
				return;
			}
			if (token.isEmpty()
					|| !token.equals(exchange.getRequestHeaders().getFirst(TOKEN_HEADER))) {
				send(exchange, 401, null);
				return;
			}
			String[] parts = exchange.getRequestURI().getPath()
					.substring(BASE_PATH.length()).replaceAll("^/+|/+$", "")
					.split("/");
			Map<String, Element> byId = entities.get(parts[0]);
			if (byId == null || parts.length > 2
					|| (parts.length == 1 && !LISTS.contains(parts[0]))) {
				send(exchange, 404, null);
			} else if (parts.length == 1) {
				Document list = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().newDocument();
				list.appendChild(list.createElement(parts[0]));
				for (Element e : byId.values()) {
					list.getDocumentElement().appendChild(list.importNode(e, true));
				}
				send(exchange, 200, list.getDocumentElement());
			} else if (byId.containsKey(parts[1])) {
				send(exchange, 200, byId.get(parts[1]));
			} else {
				send(exchange, 404, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, null);
		}
	}

	private void send(HttpExchange exchange, int status, Element body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(body), new StreamResult(bytes));
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	/** Arguments: data file, then port (default 8080). */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: TinyPMServer <data file> [port]");
			System.exit(2);
		}
		TinyPMServer server = new TinyPMServer(new File(args[0]),
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		server.start();
		System.out.println("tinyPM replacement on http://127.0.0.1:" + server.getPort()
				+ BASE_PATH);
	}
}
