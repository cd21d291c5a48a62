/*
 * Line-oriented text connection over an ISocket. readLine and println move one line at a time,
 * echo it to standard output while dumpAll is set, and publish it as an in or out Packet on
 * packetBus. Tree helpers write protocol lines made of a word such as "OK.", "Error." or
 * "Request." followed by a tree, and expectOK parses the reply. close shuts the socket and both
 * streams at most once; softClose does the same unless keepOpen was set, which is how DialogServer
 * leaves kept connections open.
 */
package prophecy.common.socket;

import cytaren.util.Bus;
import cytaren.util.Errors;
import cytaren.util.ObjectUtil;
import cytaren.util.Tree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import prophecy.t.t08.InOut;
import prophecy.t.t08.Packet;

public class SocketHandler {
  private InputStream inputStream;
  private BufferedReader bufferedReader;
  private OutputStream outputStream;
  private PrintWriter printWriter;
  private boolean lineSent;
  private boolean closed;
  /**
   * Starts true, so every line read or written is echoed with a "< " or "> " prefix.
   */
  private boolean dumpAll = true;
  private ISocket socket;
  private boolean keepOpen;
  private int charactersSent;
  private Bus<Packet> packetBus = new Bus<Packet>();
  private IOException ioException;

  public SocketHandler(Socket socket) throws IOException {
    this.socket = new RealSocket(socket);
    init(socket.getInputStream(), socket.getOutputStream());
  }

  private void init(InputStream inputStream, OutputStream outputStream) {
    this.inputStream = inputStream;
    this.outputStream = outputStream;
    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    // Autoflush is on, so each println is sent immediately rather than waiting in a buffer.
    printWriter = new PrintWriter(outputStream, true);
  }

  public SocketHandler(ISocket socket) throws IOException {
    this.socket = socket;
    init(socket.getInputStream(), socket.getOutputStream());
  }

  public String readLine() {
    try {
      String line = bufferedReader.readLine();
      if (line != null) {
        if (dumpAll) {
          System.out.println("< " + line);
        }
        // readLine strips the line end, so a newline is appended again to make the packet match
        // the received text.
        packetBus.receive(new Packet(InOut.in, line + "\n"));
      }
      return line;
    } catch (IOException e) {
      // An IOException after the socket has closed is treated as end of stream and returns null;
      // otherwise it is stored for getIOException and rethrown unchecked.
      if (socket.isClosed())
        return null;
      else {
        ioException = e;
        throw new RuntimeException(e);
      }
    }
  }

  public void println(String s) {
    printWriter.println(s);
    // Counts characters, not bytes, plus one for the line end whatever the platform separator is;
    // "OK." adds 4.
    charactersSent += s.length() + 1;
    lineSent = true;
    packetBus.receive(new Packet(InOut.out, s + "\n"));
    if (dumpAll) {
      System.out.println("> " + s);
    }
  }

  public void close() {
    // The flag is set before closing, so later calls do nothing even if closing failed.
    if (!closed) {
      closed = true;
      try {
        socket.close();
        inputStream.close();
        outputStream.close();
      } catch (IOException e) {
        Errors.add(e);
      }
    }
  }

  public boolean lineSent() {
    return lineSent;
  }

  public String getInfo() {
    try {
      SocketAddress address = socket.getRemoteSocketAddress();
      return ObjectUtil.nice(address);
    } catch(Throwable e) {
      Errors.add(e);
      // Any failure to read the remote address is logged, and "" is returned.
      return "";
    }
  }

  public void softClose() throws IOException {
    if (!keepOpen)
      close();
  }

  public boolean isKeepOpen() {
    return keepOpen;
  }

  public void setKeepOpen(boolean keepOpen) {
    this.keepOpen = keepOpen;
  }

  public boolean isClosed() {
    return closed;
  }

  public int getCharactersSent() {
    return charactersSent;
  }

  public InetSocketAddress getRemoteAddress() {
    // Throws ClassCastException if the ISocket returns a SocketAddress that is not an
    // InetSocketAddress.
    return (InetSocketAddress) socket.getRemoteSocketAddress();
  }

  public Bus<Packet> getPacketBus() {
    return packetBus;
  }

  public void println(Tree tree) {
    println(tree.toString());
  }

  public void ok(Tree tree) {
    println(new Tree("OK.").add(tree));
  }

  public void error(Tree tree) {
    println(new Tree("Error.").add(tree));
  }

  public Tree expectOK() {
    String line = readLine();
    if (!line.startsWith("OK"))
      throw new RuntimeException("OK expected: " + line);
    // Accepts "OK." or bare "OK". For "OK. foo" the rest, "foo", is parsed as a Tree, while "OK."
    // alone yields null.
    if (line.startsWith("OK."))
      line = line.substring(3);
    else
      line = line.substring(2);
    line = line.trim();
    return line.length() == 0 ? null : Tree.parse(line);
  }

  public void request(Tree tree) {
    println(new Tree("Request.").add(tree));
  }

  public Tree readTree() {
    // Parses the next incoming line as a Tree.
    return Tree.parse(readLine());
  }

  public void ok() {
    println(new Tree("OK."));
  }

  public IOException getIOException() {
    return ioException;
  }
}
