/*
 * Sends one Basic-authenticated request to the update endpoint and prints the response body. The
 * endpoint comes from the dyndns.update property or its default, and the user and password come
 * from the first two arguments. The request carries no hostname or IP parameters.
 */
package prophecy.t.t02;

import cytaren.util.StreamUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

public class TestDynDNSCall {
	// ------------------------------------------------------------------------------------------------------------------------
	public static void main(String[] args) throws IOException {
		String url_s = System.getProperty("dyndns.update", "https://members.dyndns.org/nic/update");
		URL url = new URL(url_s);

		URLConnection connection = url.openConnection();

		String user = args[0], pass = args[1];
		authorize(connection, user, pass);

		System.out.println("Reading...");
		String input = StreamUtil.readFully(connection.getInputStream());
		System.out.println("input: " + input);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	private static void authorize(URLConnection connection, String user, String pass) {
		// Builds the same header as DynDNSUpdater.authorize: user and pass joined by a colon,
		// Base64-encoded and prefixed with "Basic ".
		String up = user + ":" + pass;
		String encodedUP = Base64.getEncoder().encodeToString(up.getBytes());
		connection.setRequestProperty("Authorization", "Basic " + encodedUP);
	}

	// ------------------------------------------------------------------------------------------------------------------------
}
