/*
 * Lists the .java files directly inside one directory as a one-shot activity started by the
 * constructor; getFiles and toString read the result afterwards.
 */
package prophecy.m.m20;

import cytaren.util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

public class JavaSrcDir extends Lifeform {
  
  private File dir;
  /**
   * Null until Scanning has run; once set, it is a fixed-size list backed by the array from
   * listFiles.
   */
  private List<File> files;
  
  // -----------------------------------------------------------
  
  public JavaSrcDir(File dir) {
    this.dir = dir;
    setActivity(new Scanning());
  }
  
  public List<File> getFiles() {
    return files;
  }
  
  // -----------------------------------------------------------
  
  private class Scanning extends Activity {
    
    protected void runOnce() throws Exception {
      // Only names ending in ".java" pass, and subdirectories are not searched.
      File[] list = dir.listFiles(new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.endsWith(".java");
        }
      });
      // files stays null if the directory could not be listed
      if (list != null) files = Arrays.asList(list);
      // Status and done() are reached even when listing failed, so callers must check getFiles for
      // null.
      setStatus("done");
      done();
    }
    
  }
  
  // -----------------------------------------------------------
  
  public String toString() {
    // The file count is appended only once a list exists.
    return dir.getPath() + (files == null ? "" : " [" + StringUtil.n(files.size(), "Java source") + "]");
  }
  
}
