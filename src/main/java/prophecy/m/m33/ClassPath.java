package prophecy.m.m33;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of class folders and jars; earlier entries come first.
 */
public class ClassPath {
  private List<String> paths = new ArrayList<String>();

  public void add(String path) {
    paths.add(path);
  }

  public List<String> getPaths() {
    // The live list; entries stay in the order added, duplicates included.
    return paths;
  }
}
