/*
 * Callback pair through which UrbiConnector reports a connected UClient or a timeout.
 */
package prophecy.joe.joe08;

import liburbi.UClient;

public interface UrbiConnectEscape {
    void success(UClient client);

    void timeout();
}
