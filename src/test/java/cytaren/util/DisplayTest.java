/*
 * Checks that the display classes write what is put into them. A Displayable is asked to display
 * itself, and indent() prefixes later lines with two spaces until unindent(). A subsection prints
 * a "--- name ---" header and indents its body, splitting multi-line text into lines.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DisplayTest {
    static class Report implements Displayable {
        public void display(Display display) {
            display.putnl("Report").indent().put("a: ").putnl(1).unindent();
        }
    }

    @Test
    public void displaysPrintWhatIsPutAndDisplayablesThroughDisplay() {
        StringDisplay display = new StringDisplay();
        display.put(new Report()).beginSubsection("sub").putnl("x\ny").endSubsection();
        assertEquals("Report\n  a: 1\n--- sub ---\n  x\n  y\n", display.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new StreamDisplay(new PrintStream(bytes)).put(new Report());
        assertEquals("Report\n  a: 1\n", bytes.toString());

        PrintStream out = System.out;
        bytes.reset();
        // StdOutDisplay writes to System.out, so the stream is swapped for a buffer and restored
        // in finally even if the call throws.
        System.setOut(new PrintStream(bytes));
        try {
            StdOutDisplay.get().put("winner").vspace();
        } finally {
            System.setOut(out);
        }
        assertEquals("winner\n\n", bytes.toString());
    }
}
