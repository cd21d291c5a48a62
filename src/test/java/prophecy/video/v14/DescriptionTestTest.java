package prophecy.video.v14;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DescriptionTestTest {
    @Test
    public void printsADescriptionOfEachString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            DescriptionTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals(String.join(System.lineSeparator(),
                "<aaaa> : all(char a)", "<b> : single(char b)", "<> : empty", "<abcd> : ?", ""), out.toString());
    }
}
