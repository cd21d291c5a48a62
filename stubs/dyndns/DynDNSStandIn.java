package dyndns;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DynDNS services that prophecy.t.t02 calls (checkip.dyndns.com and
 * members.dyndns.org/nic/update), which can't be had here. One small HTTP server on this machine:
 * - any path but /nic/update is the check-IP page; it tells the caller its own address;
 * - /nic/update?hostname=..&myip=.. with HTTP Basic sign-in answers as the service does:
 *   "good IP" when the host's address changed, "nochg IP" when it did not, "badauth" for wrong
 *   credentials, "notfqdn" without a host name, "nohost" for a host not of this account.
 * Run: DynDNSStandIn port user pass hostname... (the account and its hosts); point the settings
 * dyndns.checkip at http://localhost:port/ and dyndns.update at http://localhost:port/nic/update.
 */
public class DynDNSStandIn implements HttpHandler {
  private final String user, pass;
  private final Map<String, String> addresses = new HashMap<String, String>();
  private int updates;

  public DynDNSStandIn(String user, String pass, String... hostnames) {
    this.user = user;
    this.pass = pass;
    for (String hostname : hostnames)
      addresses.put(hostname, null);
  }

  public static void main(String[] args) throws IOException {
    String[] hosts = new String[args.length - 3];
    System.arraycopy(args, 3, hosts, 0, hosts.length);
    HttpServer server = new DynDNSStandIn(args[1], args[2], hosts).start(Integer.parseInt(args[0]));
    System.out.println("DynDNS stand-in on http://localhost:" + server.getAddress().getPort() + "/");
  }

  /** Port 0 takes a free port. */
  public HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
    server.createContext("/", this);
    server.start();
    return server;
  }

  public void handle(HttpExchange exchange) throws IOException {
    String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
    String answer;
    if (exchange.getRequestURI().getPath().equals("/nic/update"))
      answer = update(exchange.getRequestHeaders().getFirst("Authorization"), query(exchange.getRequestURI().getRawQuery()), caller);
    else
      answer = "<html><head><title>Current IP Check</title></head><body>Current IP Address: " + caller + "</body></html>";
    System.out.println(caller + " " + exchange.getRequestURI() + " -> " + answer);
    byte[] bytes = (answer + "\n").getBytes("US-ASCII");
    exchange.sendResponseHeaders(200, bytes.length);
    OutputStream out = exchange.getResponseBody();
    out.write(bytes);
    out.close();
  }

  private synchronized String update(String authorization, Map<String, String> query, String caller) {
    String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes());
    if (!expected.equals(authorization))
      return "badauth";
    // A comma-separated list of hosts, which the real service updates one by one, is one unknown
    // name here.
    String hostname = query.get("hostname");
    if (hostname == null)
      return "notfqdn";
    if (!addresses.containsKey(hostname))
      return "nohost";
    String ip = query.containsKey("myip") ? query.get("myip") : caller;
    if (ip.equals(addresses.get(hostname)))
      return "nochg " + ip;
    addresses.put(hostname, ip);
    updates++;
    return "good " + ip;
  }

  private static Map<String, String> query(String rawQuery) throws IOException {
    Map<String, String> map = new HashMap<String, String>();
    if (rawQuery != null)
      for (String pair : rawQuery.split("&")) {
        int i = pair.indexOf('=');
        if (i > 0)
          map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
      }
    return map;
  }

  public synchronized String getAddress(String hostname) {
    return addresses.get(hostname);
  }

  /** How many updates changed an address. */
  public synchronized int getUpdates() {
    return updates;
  }
}
