// Stand-in for the company server that ServerConfiguration.ServerConnection talks to:
// checkConnection.php, writeData.php and extractUserValue.php. Run as `java stubs/CompanyServer.java PORT`;
// it listens on 127.0.0.1 and the programs reach it through -Dhttp.proxyHost/-Dhttp.proxyPort.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CompanyServer {

	private static final List<String> users = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/checkConnection.php", exchange -> answer(exchange, 200, "connected"));
		server.createContext("/writeData.php", CompanyServer::writeData);
		server.createContext("/extractUserValue.php", exchange -> {
			synchronized (users) {
				answer(exchange, 200, String.join("\n", users));
			}
		});
		server.start();
	}

	/** Stores the posted form's values, in their order, as one row. */
	private static void writeData(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		List<String> values = new ArrayList<>();
		for (String field : form.split("&")) {
			int equals = field.indexOf('=');
			if (equals > 0) {
				values.add(URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		synchronized (users) {
			users.add(String.join(", ", values));
		}
		answer(exchange, 200, "stored");
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
