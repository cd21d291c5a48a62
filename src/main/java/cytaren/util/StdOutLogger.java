package cytaren.util;

/** Local minimal version until [util]'s lands. */
public class StdOutLogger implements Logger {
    public void log(String s) {
        System.out.println(s);
    }
}
