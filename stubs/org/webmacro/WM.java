/*
 * Stand-in for WebMacro's org.webmacro.WM (WebMacro is served by no registry): only the members
 * prophecy.web.MakeContestsPage calls. Templates are read from the folder named by the property
 * "TemplatePath" and run by Apache Velocity, so they are written in Velocity's template language.
 */
package org.webmacro;

import java.util.Properties;

public class WM {
    private Broker broker;

    public WM(Properties properties) {
        broker = new Broker(properties.getProperty("TemplatePath", "."));
    }

    public Broker getBroker() {
        return broker;
    }

    public Template getTemplate(String name) {
        // A missing template throws Velocity's unchecked ResourceNotFoundException here.
        return new Template(broker.engine().getTemplate(name, "UTF-8"));
    }
}
