/*
 * Runs a DNS update loop that takes host, user and pass (all mandatory) and period (in seconds,
 * default 60) from the arguments. It starts a StatefulDNSUpdater series and then calls
 * continueSeries forever, with a pause between rounds. The nested MakeJar entry point packages the
 * daemon class into a standalone jar through ProphecyJarMaker.
 */
package prophecy.t.t02;

import cytaren.util.MultiCoreUtil;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class DNSUpdateDaemon {
	// --------------------------------------------------------------------------------------------------------------------
	public static void main(String[] args) {
		Arguments arguments = new Arguments(args);
		StatefulDNSUpdater updater = new StatefulDNSUpdater(arguments.getMandatory("host"), arguments.getMandatory("user"), arguments.getMandatory("pass"));
		updater.startSeries();

		// Seconds become milliseconds, so the default of 60 gives 60000.
		long period = arguments.getInt("period", 60) * 1000;
		for (;;) {
			try {
				updater.continueSeries();
				MultiCoreUtil.sleep(period);
			} catch (Throwable t) {
				t.printStackTrace();
				// After a failure the loop waits ten periods (600000 ms by default) and then
				// clears the updater's stored exception, because update() refuses to run while one
				// is stored.
				MultiCoreUtil.sleep(period * 10);
				updater.clearException();
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------
	public static class MakeJar {
		// --------------------------------------------------------------------------------------------------------------------
		public static void main(String[] args) throws IOException {
			ProphecyJarMaker.makeJar("standalone/T02DNSUpdateDaemon.jar", DNSUpdateDaemon.class);
		}
		// --------------------------------------------------------------------------------------------------------------------
	}

	// --------------------------------------------------------------------------------------------------------------------
}
