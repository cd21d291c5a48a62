package prophecy.m.m32;

import cytaren.util.Tree;

import prophecy.common.comments.Treelet;

/**
 * The Java Boot Loader's socket commands. "info" answers with the facts the boot loader shows at
 * its start: Java version, processors and memory in kilobytes.
 */
public class JBLTreelet implements Treelet {
  public Tree answer(Tree request) {
    if (request.nameIs("info")) {
      Runtime runtime = Runtime.getRuntime();
      return new Tree("info")
          .add("javaVersion", System.getProperty("java.version"))
          .setInt("processors", runtime.availableProcessors())
          .setLong("totalMemoryK", runtime.totalMemory() / 1024)
          .setLong("freeMemoryK", runtime.freeMemory() / 1024);
    }
    // Any other request name fails the call.
    throw new RuntimeException("Unknown command: " + request.getName());
  }
}
