/*
 * Adds two further user choices, changing the IP and cancelling, to the connect callbacks.
 */
package prophecy.joe.joe08;

public interface UrbiConnectionFrameEscape extends UrbiConnectEscape {
    void changeIP();

    void cancel();
}
