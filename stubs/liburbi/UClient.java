/*
 * Stand-in for liburbi-java (Gostai's URBI client library), which no registry serves: a small URBI
 * client. It connects to the robot's URBI server over TCP, sends URBI script text (and binary data
 * after a "BIN size ...;" header), and reads the robot's replies, "[timestamp:tag] text" lines, where
 * a text of "BIN size ..." is followed by size bytes of binary data (raw sound, JPEG pictures). Each
 * message goes to the callbacks set for its tag, on the client's reader thread.
 */
package liburbi;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

public class UClient {
    public static final int URBI_PORT = 54000;

    private Socket socket;
    private OutputStream out;
    private Map<String, List<UCallbackListener>> callbacks = new ConcurrentHashMap<String, List<UCallbackListener>>();

    public UClient(String host) throws IOException {
        this(host, URBI_PORT);
    }

    public UClient(String host, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
        out = socket.getOutputStream();
        final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread("URBI reader " + host + ":" + port) {
            public void run() {
                try {
                    while (readMessage(in)) {
                    }
                } catch (IOException e) {
                    // connection closed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private boolean readMessage(DataInputStream in) throws IOException {
        String line = readLine(in);
        if (line == null) return false;
        String tag = "";
        String message = line;
        if (line.startsWith("[") && line.indexOf(']') > 0) {
            String prefix = line.substring(1, line.indexOf(']'));
            tag = prefix.substring(prefix.indexOf(':') + 1);
            message = line.substring(line.indexOf(']') + 1).trim();
        }
        byte[] bin = null;
        if (message.startsWith("BIN ")) {
            bin = new byte[Integer.parseInt(message.split("\\s+")[1])];
            in.readFully(bin);
        }
        URBIEvent event = new URBIEvent(tag, message, bin);
        List<UCallbackListener> listeners = callbacks.get(tag);
        if (listeners != null) {
            for (UCallbackListener listener : listeners) {
                try {
                    listener.actionPerformed(event);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** Sends URBI script text as it is; returns false if the connection is lost. */
    public boolean send(String script) {
        return sendBin(new byte[0], script);
    }

    /**
     * Sends the header, e.g. "speaker.val = BIN 1234 wav;", then the data right after it; returns
     * false if the connection is lost.
     */
    public synchronized boolean sendBin(byte[] data, String header) {
        if (socket.isClosed()) return false;
        try {
            out.write(header.getBytes(StandardCharsets.ISO_8859_1));
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            System.err.println("URBI connection lost: " + e);
            disconnect();
            return false;
        }
    }

    public void setCallback(UCallbackListener listener, String tag) {
        callbacks.computeIfAbsent(tag, t -> new CopyOnWriteArrayList<UCallbackListener>()).add(listener);
    }

    public void deleteCallback(String tag) {
        callbacks.remove(tag);
    }

    public void disconnect() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
