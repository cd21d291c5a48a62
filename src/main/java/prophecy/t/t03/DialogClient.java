/*
 * Opens a TCP socket to a host and port, using localhost when no host is given, and wraps the
 * socket in a SocketHandler for a line-based dialogue; each connect call makes a new connection.
 */
package prophecy.t.t03;

import java.io.IOException;
import java.net.Socket;

import prophecy.common.socket.SocketHandler;

public class DialogClient {
	// ----------------------------------------------------------------------------------
	private String host;
	private int port;

	// ----------------------------------------------------------------------------------
	public DialogClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	// ----------------------------------------------------------------------------------
	public DialogClient(int port) {
		host = "localhost";
		this.port = port;
	}

	// ----------------------------------------------------------------------------------
	public SocketHandler connect() throws IOException {
		System.out.println("Connecting to " + host + ":" + port);

		// The Socket constructor connects at once, so an unreachable port fails here with an
		// IOException.
		Socket socket = new Socket(host, port);
		return new SocketHandler(socket);
	}

	// ----------------------------------------------------------------------------------
}
