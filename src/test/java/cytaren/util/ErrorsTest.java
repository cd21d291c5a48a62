/*
 * Checks that Errors.add and Errors.report each reach every registered listener and print the
 * error to System.err.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ErrorsTest {
    @Test
    public void addAndReportReachEveryListenerAndArePrinted() {
        final List<Throwable> seen = new ArrayList<Throwable>();
        Errors.addListener(new ErrorListener() {
            public void errorReported(Throwable error) { seen.add(error); }
        });
        Errors.addListener(new ErrorListener() {
            public void errorReported(Throwable error) { seen.add(error); }
        });
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is replaced with an autoflushing buffer so the printed traces can be
        // searched, and it is put back in finally.
        System.setErr(new PrintStream(printed, true));
        RuntimeException e1 = new RuntimeException("first"), e2 = new IllegalStateException("second");
        try {
            Errors.add(e1);
            Errors.report(e2);
        } finally {
            System.setErr(err);
        }
        // Each of the two listeners sees both errors, giving 4 entries, with e1 first and e2 last.
        assertEquals(4, seen.size());
        assertSame(e1, seen.get(0));
        assertSame(e2, seen.get(3));
        assertTrue(printed.toString().contains("RuntimeException: first"));
        assertTrue(printed.toString().contains("IllegalStateException: second"));
    }
}
