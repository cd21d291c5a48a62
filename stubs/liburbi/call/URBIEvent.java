/*
 * Stand-in for liburbi-java (Gostai's URBI client library), which no registry serves: one message
 * of the robot, "[timestamp:tag] text", or a binary one, "[timestamp:tag] BIN size kind ...".
 * Sound comes as "BIN size raw channels rate bits signed", camera pictures as
 * "BIN size jpeg width height".
 */
package liburbi.call;

public class URBIEvent {
    private String tag;
    private String message;
    private byte[] binBuffer;
    private String[] header = new String[0];

    public URBIEvent(String tag, String message, byte[] binBuffer) {
        this.tag = tag;
        this.message = message;
        this.binBuffer = binBuffer;
        if (binBuffer != null) header = message.trim().split("\\s+");
    }

    public String getTag() {
        return tag;
    }

    /** The text after the tag; for a binary message its header. */
    public String getMessage() {
        return message;
    }

    /** The bytes of a binary message, null for a text one. */
    public byte[] getBinBuffer() {
        return binBuffer;
    }

    private int headerInt(int i) {
        return i < header.length ? Integer.parseInt(header[i]) : 0;
    }

    public int getNbOfChannels() {
        return headerInt(3);
    }

    public float getSampleRate() {
        return headerInt(4);
    }

    public int getNbOfBits() {
        return headerInt(5);
    }

    public boolean getSigned() {
        return headerInt(6) != 0;
    }

    public int getWidth() {
        return headerInt(3);
    }

    public int getHeight() {
        return headerInt(4);
    }
}
