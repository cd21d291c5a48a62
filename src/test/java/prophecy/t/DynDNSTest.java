package prophecy.t;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import dyndns.DynDNSStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prophecy.t.t02.DynDNSCheckIP;
import prophecy.t.t02.DynDNSUpdater;
import prophecy.t.t02.Obstacle;
import prophecy.t.t02.StatefulDNSUpdater;

/** t02 against the DynDNS stand-in on a free local port. */
public class DynDNSTest {
  private DynDNSStandIn service = new DynDNSStandIn("alice", "secret", "home.example");
  private HttpServer server;

  @Before
  public void start() throws Exception {
    server = service.start(0);
    // The port is read back from the server because 0 lets the system choose a free one.
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    System.setProperty("dyndns.checkip", base);
    System.setProperty("dyndns.update", base + "nic/update");
  }

  @After
  public void stop() {
    server.stop(0);
    System.clearProperty("dyndns.checkip");
    System.clearProperty("dyndns.update");
  }

  @Test
  public void updatesOnlyWhenTheAddressChanged() {
    // The check-IP page sees the test as 127.0.0.1.
    assertEquals("127.0.0.1", DynDNSCheckIP.getIP());
    StatefulDNSUpdater updater = new StatefulDNSUpdater("home.example", "alice", "secret");
    updater.startSeries();
    assertEquals("127.0.0.1", service.getAddress("home.example"));
    // Continuing with the same address must not send another update, so the count stays at 1.
    updater.continueSeries();
    assertEquals(1, service.getUpdates());
    assertNull(updater.getLastException());
  }

  @Test
  public void reportsTheServicesAnswers() throws Exception {
    DynDNSUpdater updater = new DynDNSUpdater();
    // Wrong password gives badauth, the first good update gives "good", and repeating the same
    // address gives "nochg".
    assertEquals("badauth", updater.update("alice", "wrong", "home.example", "10.0.0.1").trim());
    assertEquals("good 10.0.0.1", updater.update("alice", "secret", "home.example", "10.0.0.1").trim());
    assertEquals("nochg 10.0.0.1", updater.update("alice", "secret", "home.example", "10.0.0.1").trim());
  }

  @Test
  public void checkIPWithoutServiceIsAnObstacle() {
    // The server is stopped first so getIP has nothing to reach; @After stops it a second time.
    server.stop(0);
    assertTrue(DynDNSCheckIP.getIP() instanceof Obstacle);
  }
}
