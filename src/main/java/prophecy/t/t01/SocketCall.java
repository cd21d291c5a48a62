package prophecy.t.t01;

import cytaren.util.IRunnable;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.t.t03.DialogClient;

/**
 * I am an action that makes a connection when run.
 *
 * I interpret a head string into:
 *   socket[50]: This makes a local connection on port 50.
 *   socket[host.example:400]: This makes a connection to port 400 on host.example.
 */
public class SocketCall implements IRunnable {
  //=============================================================================================
  // FIELDS

  private String head;

  //=============================================================================================
  // CONSTRUCTION

  public SocketCall(String head) {
    this.head = head;
  }

  //=============================================================================================
  // INTERFACE

  public Object run() {
    // Only the whole head is accepted, e.g. "socket[50]" connects locally on port 50.
    Matcher matcher = Pattern.compile("socket\\[(\\d+)\\]").matcher(head);
    DialogClient client;
    if (matcher.matches()) {
      // Digits that overflow an int throw NumberFormatException.
      int port = Integer.parseInt(matcher.group(1));
      client = new DialogClient(port);
    } else {
      // The host allows only letters, digits, dots and hyphens, e.g. "socket[host.example:400]".
      matcher = Pattern.compile("socket\\[([a-zA-Z0-9\\.\\-]+):(\\d+)\\]").matcher(head);
      if (!matcher.matches()) {
        // A parse failure is returned as a value, not thrown.
        return new RuntimeException("Can't parse head: " + head);
      } else {
        String host = matcher.group(1);
        int port = Integer.parseInt(matcher.group(2));
        client = new DialogClient(host, port);
      }
    }
    try {
      return client.connect();
    } catch (IOException e) {
      // Connection I/O errors are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }
}
