/*
 * Starts object servers on free local ports and calls them through Contacter as their clients do.
 * The tests cover the receptionist's greeting and patching, ServerList, InputBuffer, the t09
 * ServerInfo object, the discovery Soup and the LocalCallsOnly guard. Servers are kept in two
 * fields that @After stops, so they are stopped even when a test fails. call makes one exchange
 * with the receptionist, and FakeSocket gives the guard a chosen remote address without any
 * network.
 */
package prophecy.t;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import prophecy.common.socket.ISocket;
import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t02.Obstacle;
import prophecy.t.t04.Contacter;
import prophecy.t.t06.ServerList;
import prophecy.t.t06.ServerListClient;
import prophecy.t.t07.InputBuffer;
import prophecy.t.t09.HostFound;
import prophecy.t.t09.OpenPortFound;
import prophecy.t.t09.ServerDiscovery;
import prophecy.t.t09.Soup;
import prophecy.t.t09.T09Server;
import prophecy.t.t11.LocalCallsOnly;

/** The object servers of t03-t11, each on a free local port, called as their clients call them. */
public class ObjectServerTest {
  /**
   * Stays null when a test starts no server; stop checks for that.
   */
  private ObjectServer server1, server2;

  @After
  public void stop() throws Exception {
    if (server1 != null) server1.stop();
    if (server2 != null) server2.stop();
  }

  /**
   * The first readLine takes the greeting ("This is object server ... Please enter an address."),
   * then the address is sent and the one-line reply returned; the handler is closed in finally.
   */
  private static String call(ObjectURL url, String address) {
    SocketHandler h = new Contacter(url).callJ();
    try {
      h.readLine();
      h.println(address);
      return h.readLine();
    } finally {
      h.close();
    }
  }

  @Test(timeout = 10000)
  public void receptionistPatchesKnownAddressesThroughIgnoringCase() throws Exception {
    server1 = new ObjectServer(0).start();
    server1.addObject("Echo", new SocketCallable() {
      public void takeCall(SocketHandler h) {
        h.println("echo " + h.readLine());
      }
    });
    // A plain string is registered instead of a SocketCallable, which gives the "does not seem to
    // take calls" answer.
    server1.addObject("mute", "a string takes no calls");
    ObjectURL url = server1.getURL();
    assertEquals("Sorry, this address is unknown.", call(url, "nobody"));
    assertEquals("Sorry, mute does not seem to take calls.", call(url, "mute"));
    // "ECHO" reaches the object added as "Echo", so the lookup ignores case.
    assertEquals("OK, patching you through.", call(url, "ECHO"));

    // An address appended to the URL reaches the object directly: no greeting comes before "echo
    // hi".
    SocketHandler h = new Contacter(url.append("echo")).callJ();
    h.println("hi");
    assertEquals("echo hi", h.readLine());
    h.close();
    // An unknown direct address comes back from call() as an Obstacle, not an exception.
    assertTrue(new Contacter(url.append("nobody")).call() instanceof Obstacle);
  }

  @Test(timeout = 10000)
  public void serverListListsTheServerAddedToIt() throws Exception {
    server1 = new ObjectServer(0).start();
    server2 = new ObjectServer(0).start();
    ServerList serverList = new ServerList();
    server1.addObject("#serverlist", serverList);
    // ObjectURL.get finds the list by the object itself, which works once it was added to server1.
    ServerListClient client = new ServerListClient(ObjectURL.get(serverList));
    client.addServer(server2.getURL());
    try {
      client.addServer(new ObjectURL("obj:socket[elsewhere:400]")); // refused: not of this machine
      fail();
    } catch (Failure e) {
      assertEquals("Error: invalid url", e.getMessage());
    }
    // Only server2 is listed; the refused URL was not added.
    List<ObjectURL> servers = client.list();
    assertEquals(1, servers.size());
    assertEquals(server2.getURL().toString(), servers.get(0).toString());
  }

  @Test(timeout = 10000)
  public void consoleSeesTheGreeting() throws Exception {
    server1 = new ObjectServer(0).start();
    server1.setName("S1");
    SocketHandler h = new Contacter(server1.getURL()).callJ();
    // InputBuffer reads on its own thread; flush hands over the lines gathered so far and is
    // polled every 20 ms until one arrives.
    InputBuffer buffer = new InputBuffer(h);
    buffer.startThread();
    List<String> lines;
    while ((lines = buffer.flush()).isEmpty())
      Thread.sleep(20);
    assertEquals("This is object server S1. Please enter an address.", lines.get(0));
    h.close();
  }

  @Test(timeout = 10000)
  public void t09ServerAnswersServerInfo() throws Exception {
    server1 = new T09Server().makeObjectServer().start();
    SocketHandler h = new Contacter(server1.getURL().append("ServerInfo")).callJ();
    // readTree parses the reply as a tree; only the presence of "hostname" is checked.
    assertNotNull(h.readTree().getString("hostname"));
    h.close();
  }

  @Test
  public void discoveryScansOnlyLocalAddresses() {
    Soup soup = new Soup();
    soup.add(new ServerDiscovery.PossibleHost("8.8.8.8"));
    // Adding a public address also puts an UnsafeDestination for it into the soup, listed after
    // the host.
    assertEquals("[PossibleHost 8.8.8.8, UnsafeDestination 8.8.8.8]", soup.getIngredients(Object.class).toString());
    // A private 192.168 address may be contacted; a host name may not.
    assertTrue(ServerDiscovery.addressSafeToContact("192.168.1.5"));
    assertFalse(ServerDiscovery.addressSafeToContact("example.com"));
  }

  @Test
  public void discoveryFindsAHostOnceForBothPorts() {
    Soup soup = new Soup();
    soup.add(new OpenPortFound("localhost", 400));
    soup.add(new OpenPortFound("localhost", 55000));
    // Open ports 400 and 55000 on the same host yield one HostFound.
    assertEquals("[HostFound localhost]", soup.getIngredients(HostFound.class).toString());
  }

  @Test(timeout = 10000)
  public void localCallsOnlyLetsLocalCallsThrough() throws Exception {
    server1 = new ObjectServer(0);
    // The guard goes in before start, so it is in place for the first call.
    server1.addGuard(new LocalCallsOnly());
    server1.start();
    // A call from this machine passes the guard and gets the receptionist's usual reply to an
    // unknown address.
    assertEquals("Sorry, this address is unknown.", call(server1.getURL(), "nobody"));

    LocalCallsOnly guard = new LocalCallsOnly();
    // A one-element array lets the anonymous follow-up record the call.
    final boolean[] passed = new boolean[1];
    guard.setFollowUp(new SocketCallable() {
      public void takeCall(SocketHandler h) {
        passed[0] = true;
      }
    });
    guard.takeCall(new SocketHandler(new FakeSocket("10.1.2.3")));
    assertFalse(passed[0]);
    guard.takeCall(new SocketHandler(new FakeSocket("127.0.0.1")));
    assertTrue(passed[0]);
  }

  /**
   * Gives an empty input, discards output, never reports closed, and names the given address with
   * port 1 as the remote end.
   */
  private static class FakeSocket implements ISocket {
    private String address;

    FakeSocket(String address) {
      this.address = address;
    }

    public InputStream getInputStream() {
      return new ByteArrayInputStream(new byte[0]);
    }

    public OutputStream getOutputStream() {
      return new ByteArrayOutputStream();
    }

    public boolean isClosed() {
      return false;
    }

    public void close() {
    }

    public SocketAddress getRemoteSocketAddress() {
      return new InetSocketAddress(address, 1);
    }
  }
}
