/*
 * Handles socket calls by routing each caller to a registered object chosen by address. Objects
 * are stored in a case-insensitive map, under either an address the caller picks or a generated
 * one such as "#1234". takeCall greets the caller, reads one address line and looks it up. It then
 * converts the object to a SocketCallable through ExUtil2.convert and hands the same connection to
 * it. When the receptionist has an ObjectURL of its own, registering an object also attaches a
 * derived URL to that object.
 */
package prophecy.t.t03;

import cytaren.util.Attachments;
import cytaren.util.Lizt;
import cytaren.util.ObjectUtil;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import prophecy.common.Rand;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.ExUtil2;

public class Receptionist implements SocketCallable {
	// ---------------------------------------------------------------------------------------------------
	int idCounter = Rand.fourDigits();

	/**
	 * Keys compare case-insensitively, so "Foo" and "foo" name the same entry, and a second put
	 * replaces the first.
	 */
	private Map<String, Object> map = new TreeMap<>(new CaseInsensitiveComparator());

	protected String serverName = anonymous();

	// ---------------------------------------------------------------------------------------------------
	private String anonymous() {
		return "anon" + Rand.fourDigits();
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public void takeCall(SocketHandler h) {
		h.println("This is object server " + serverName + ". Please enter an address.");
		String address = h.readLine();
		System.out.println("address: " + address);
		// If readLine gives null, the call ends with no further reply.
		if (address == null)
			return;

		Object dialoglet = lookup(address);

		if (dialoglet == null) {
			h.println("Sorry, this address is unknown.");

		} else {
			// OK, now we make a dialoglet from this dialoglet

			SocketCallable dl = makeDialoglet(dialoglet);
			if (dl != null) {
				h.println("OK, patching you through.");
				// The delegate continues on the same handler, so after the patch-through message
				// it talks directly to the caller.
				dl.takeCall(h);

			} else {
				h.println("Sorry, " + address + " does not seem to take calls.");
				System.out.println("Failed: makeDialoglet " + ObjectUtil.nice(dialoglet));
			}
		}
	}

	// -------------------------------------------------------------------------------------------
	protected Object lookup(String address) {
		synchronized (this) {
			return map.get(address);
		}
	}

	// -------------------------------------------------------------------------------------------
	protected SocketCallable makeDialoglet(Object object) {
		return ExUtil2.convert(object, SocketCallable.class);
	}

	// -------------------------------------------------------------------------------------------
	public synchronized String addObject(Object o) {
		String address = newAddress(); // ...something poorman's SAA
		addObject(address, o);
		return address;
	}

	// -------------------------------------------------------------------------------------------
	public synchronized ObjectURL addObject(String address, Object o) {
		if (!isAcceptableAddress(address))
			throw new RuntimeException("Address not acceptable: " + address);

		map.put(address, o);

		// The object's URL is this server's URL with the address appended; when the server has no
		// URL, nothing is attached and null is returned.
		ObjectURL my = ObjectURL.get(this); // typically, we should have an URL of our own
		if (my != null) {
			ObjectURL u = my.append(address);
			Attachments.add(o, u);
			return u;
		}

		return null;
	}

	// ----------------------------------------------------------------------------------
	private boolean isAcceptableAddress(String address) {
		// The address must be one or more letters, digits, '#', '_', '.' or spaces, and the
		// generated "#" addresses always fit this rule.
		return Pattern.compile("[a-zA-Z0-9#_. ]+").matcher(address).matches();
	}

	// -------------------------------------------------------------------------------------------
	private String newAddress() {
		return "#" + (idCounter++);
	}

	// -------------------------------------------------------------------------------------------
	public void setServerName(String name) {
		serverName = name;
	}

	// -------------------------------------------------------------------------------------------
	public Collection<String> getAddresses() {
		return new Lizt<>(map.keySet());
	}

	// ---------------------------------------------------------------------------------------------------
}
