package prophecy.common;

/**
 * Where Prophecy keeps its files, relative to the working folder: data/ holds the input that comes
 * with the programs, memory/ what they remember between runs.
 */
public class Prophecy {
    public static String dataDir() {
        return "data/";
    }

    public static String memoryDir() {
        return "memory/";
    }
}
