/*
 * Runs a loopback check of Receptionist on port 5000. It registers an anonymous callable that
 * answers "you found me!", serves the receptionist and connects as a client. It then sends the
 * generated address and checks that this reply follows the patch-through line. At the end the
 * server is stopped and the JVM exits.
 */
package prophecy.t.t03;

import java.io.IOException;

import prophecy.common.socket.DialogServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class ReceptionistTest {
	// ---------------------------------------------------------------------------------------------------
	public static void main(String[] args) throws IOException {
		SocketCallable dl = new SocketCallable() {
			@Override
			public void takeCall(SocketHandler h) {
				h.println("you found me!");
			}
		};

		Receptionist r = new Receptionist();
		String address = r.addObject(dl);
		System.out.println("Address: " + address);

		DialogServer s = new DialogServer(5000, r);
		s.start();

		DialogClient c = new DialogClient(5000);
		SocketHandler h = c.connect();

		String line = h.readLine();
		System.out.println("recvd: " + line);
		// the receptionist greets with "This is object server <name>. Please enter an address."
		if (line == null || !line.startsWith("This is object server "))
			throw new RuntimeException("Unexpected line, quitting");

		h.println(address);
		// The patch-through line is read and thrown away, so the next line read is the callable's
		// own reply.
		h.readLine(); // "OK, patching you through."
		line = h.readLine();
		if ("you found me!".equals(line))
			System.out.println("found!!");
		else
			System.out.println("not found - " + line);

		h.close();

		s.stop();

		System.exit(0);
	}

	// ---------------------------------------------------------------------------------------------------
}
