/*
 * Stand-in for WebMacro's org.webmacro.Context (see WM): the named values a template sees.
 */
package org.webmacro;

import org.apache.velocity.VelocityContext;

public class Context {
    VelocityContext values = new VelocityContext();

    /**
     * The broker is unused here; WebMacro's Context keeps it.
     */
    public Context(Broker broker) {
    }

    public Object put(String name, Object value) {
        return values.put(name, value);
    }
}
