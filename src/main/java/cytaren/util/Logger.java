package cytaren.util;

/** Local minimal version until [util]'s lands. */
public interface Logger {
    void log(String s);
}
