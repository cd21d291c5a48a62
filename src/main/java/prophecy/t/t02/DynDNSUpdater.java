/*
 * Sends a DynDNS-style update request with Basic authentication and returns the server's response
 * text, which StatefulDNSUpdater uses for its automatic series. The main method runs an
 * interactive check. It compares the public IP from DynDNSCheckIP with a DNS lookup of the
 * hostname. If the two differ, it asks for confirmation in a Swing dialog before calling update.
 */
package prophecy.t.t02;

import cytaren.util.ObjectUtil;
import cytaren.util.StreamUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Base64;

import javax.swing.JOptionPane;

public class DynDNSUpdater {
	// ------------------------------------------------------------------------------------------------------------------------
	public String update(String user, String pass, String hostname, String myip) throws IOException {
		// hostname and myip are put into the query without URL encoding; wildcard, mx and backmx
		// are sent as NOCHG. The service's address is the setting dyndns.update.
		String url_s = System.getProperty("dyndns.update", "https://members.dyndns.org/nic/update") + "?" + "hostname=" + hostname + "&myip="
				+ myip + "&wildcard=NOCHG&mx=NOCHG&backmx=NOCHG";
		System.out.println("URL: " + url_s);

		URL url = new URL(url_s);
		URLConnection c = url.openConnection();
		// The header must be set before getInputStream, because that call connects and sends the
		// request.
		authorize(c, user, pass);

		String response = StreamUtil.readFully(c.getInputStream());
		System.out.println("Server response: " + response);
		return response;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public static void main(String[] args) throws IOException {
		String user = args[0];
		String pass = args[1];
		String hostname = args[2];

		// getIP returns a String on success or an Obstacle on failure, and cast is asked for the
		// String.
		String ip = ObjectUtil.cast(DynDNSCheckIP.getIP(), String.class);
		System.out.println("Our IP (from checkip.dyndns.com): " + ip);

		String address = dnsLookup(hostname);
		System.out.println("Current IP (from DNS lookup): " + address);

		if (!address.equals(ip)) {
			System.out.println("Update needed");

			if (JOptionPane.showConfirmDialog(null, "Update " + hostname + " to " + ip + "?", "DynDNS",
					JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
				new DynDNSUpdater().update(user, pass, hostname, ip);
				System.out.println("IP updated");
			}

		} else {
			System.out.println("No update needed");
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------
	private static String dnsLookup(String hostname) throws UnknownHostException {
		InetAddress addr = InetAddress.getByName(hostname);
		String address = addr.getHostAddress();
		return address;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	private static String toString(Object o) {
		if (o instanceof String)
			return (String) o;
		throw new RuntimeException("Not a string: " + ObjectUtil.nice(o));
	}

	// --------------------------------------------------------------------------------------------------------
	private static void authorize(URLConnection connection, String user, String pass) {
		// Builds the Basic credential: user and pass joined by a colon and Base64-encoded using
		// the platform default charset, so "a:b" becomes "YTpi".
		String up = user + ":" + pass;
		String encodedUP = Base64.getEncoder().encodeToString(up.getBytes());
		connection.setRequestProperty("Authorization", "Basic " + encodedUP);
	}
	// ------------------------------------------------------------------------------------------------------------------------
}
