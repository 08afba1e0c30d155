package ServerConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Talks to the company server over HTTP.
 */
public class ServerConnection {

	public static String URLCheck = "http://203.0.113.10/checkConnection.php";
	public static String URLWrite = "http://203.0.113.10/writeData.php";

	/**
	 * True when the server answers 200, false when it answers otherwise or can't be reached.
	 */
	public static boolean checkConnection(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			System.out.println("Server not reachable: " + e);
			return false;
		}
	}

	/**
	 * Posts employee ID, first name, last name, email and team, in the list's order, as form
	 * fields. True when the server took the row.
	 */
	public static boolean addUser(List<String> userData, String url) {
		String[] fields = { "employeeID", "firstName", "lastName", "email", "team" };
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(userData.get(i), StandardCharsets.UTF_8));
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The body of the server's answer.
	 */
	public static String getData(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
