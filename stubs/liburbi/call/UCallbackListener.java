/*
 * Stand-in for liburbi-java (Gostai's URBI client library), which no registry serves: the
 * listener a UClient calls for each message of the tag it was set for.
 */
package liburbi.call;

public interface UCallbackListener {
    /** Called on the client's reader thread. */
    void actionPerformed(URBIEvent event);
}
