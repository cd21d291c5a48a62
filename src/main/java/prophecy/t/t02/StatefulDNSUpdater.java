package prophecy.t.t02;

import cytaren.util.ObjectUtil;

import java.io.IOException;

import prophecy.common.Timestamp;

public class StatefulDNSUpdater {
	// --------------------------------------------------------------------------------------------------------------------
	private String hostname;
	private String user, pass;

	private String lastIP;
	private Timestamp lastUpdate;

	private Throwable lastException;

	// --------------------------------------------------------------------------------------------------------------------
	public StatefulDNSUpdater(String hostname, String user, String pass) {
		this.hostname = hostname;
		this.user = user;
		this.pass = pass;

		// All three values are required, and any null makes construction fail.
		if (hostname == null || user == null || pass == null)
			throw new NullPointerException();
	}

	// --------------------------------------------------------------------------------------------------------------------
	public boolean hasSeries() {
		// Becomes true only through startSeries, because nothing else sets these fields.
		return lastUpdate != null && lastIP != null;
	}

	// --------------------------------------------------------------------------------------------------------------------
	public void startSeries() {
		lastIP = "0.0.0.0";
		lastUpdate = new Timestamp();
		update();
	}

	// --------------------------------------------------------------------------------------------------------------------
	public void continueSeries() {
		update();
	}

	// --------------------------------------------------------------------------------------------------------------------
	private void update() {
		if (!hasSeries())
			throw new RuntimeException("No series started");
		// While an exception is stored, the series is paused: update throws instead of checking
		// again, and the caller must call clearException to resume.
		if (lastException != null)
			throw new RuntimeException("Series paused after error: " + lastException);

		try {
			String ip = ObjectUtil.cast(DynDNSCheckIP.getIP(), String.class);
			if (ip.equals(lastIP)) {
				System.out.println("IP unchanged (" + ip + ")");

			} else {
				System.out.println("IP changed: " + ip);
				setIP(ip);
				// lastIP changes only after setIP returns, so a failed update keeps the old IP and
				// the next round tries the update again.
				lastIP = ip;

			}

		} catch (Throwable t) {
			t.printStackTrace();
			// The exception is kept instead of rethrown, and the next update call reports it.
			lastException = t;

		}

		lastUpdate = new Timestamp();
	}

	// --------------------------------------------------------------------------------------------------------------------
	private void setIP(String ip) {
		try {
			System.out.println("Updating " + hostname);
			new DynDNSUpdater().update(user, pass, hostname, ip);
		} catch (IOException x) {
			throw new RuntimeException(x); // x handled in update()
		}
	}

	// --------------------------------------------------------------------------------------------------------------------
	public Throwable getLastException() {
		return lastException;
	}

	// --------------------------------------------------------------------------------------------------------------------
	public void clearException() {
		lastException = null;
	}

	// --------------------------------------------------------------------------------------------------------------------
}
