/*
 * Stand-in for WebMacro's org.webmacro.Broker (see WM): holds the Velocity engine that loads
 * templates from the template folder.
 */
package org.webmacro;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;

public class Broker {
    private VelocityEngine engine = new VelocityEngine();

    Broker(String templatePath) {
        engine.setProperty(RuntimeConstants.RESOURCE_LOADERS, "file");
        engine.setProperty("resource.loader.file.path", templatePath);
        engine.init();
    }

    VelocityEngine engine() {
        return engine;
    }
}
