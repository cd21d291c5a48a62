/*
 * Stand-in for WebMacro's org.webmacro.Template (see WM): a Velocity template.
 */
package org.webmacro;

import java.io.StringWriter;

public class Template {
    private org.apache.velocity.Template template;

    Template(org.apache.velocity.Template template) {
        this.template = template;
    }

    public String evaluateAsString(Context context) {
        StringWriter writer = new StringWriter();
        template.merge(context.values, writer);
        return writer.toString();
    }
}
