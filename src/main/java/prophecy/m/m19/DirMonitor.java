/*
 * Watches a directory by listing its entries on each update and setting a change flag when the
 * listing differs from the previous one. init runs a first update, which gives the later updates a
 * baseline. The flag stays set until a caller clears it with setChangeDetected(false).
 */
package prophecy.m.m19;

import cytaren.util.Lizt;
import cytaren.util.ObjectUtil;
import cytaren.util.Updatable;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import prophecy.m.m14.Tool;

public class DirMonitor extends Tool implements Updatable {
  protected File dir;
 
  private boolean changeDetected;
  private TreeSet<String> files;

  public DirMonitor(String dir) {
    this(new File(dir));
  }

  public DirMonitor(File dir) {
    this.dir = dir;
  }

  @Override
  protected void init() throws Exception {
    super.init();
    update();
  }

  public File getDir() {
    return dir;
  }

  @Override
  public List<String> getDefiningProperties() {
    return Lizt.of("dir");
  }

  public void setChangeDetected(boolean changeDetected) {
    this.changeDetected = changeDetected;
  }

  public boolean getChangeDetected() {
    return changeDetected;
  }

  public void update() {
    TreeSet<String> files = new TreeSet<String>();
    // A missing directory gives an empty set. An existing directory always adds ".", so creating
    // an empty directory still counts as a change.
    if (dir.isDirectory()) {
      files.add(".");
      files.addAll(Arrays.asList(dir.list()));
    }
    // The first update only records the baseline, because there is no earlier set to compare
    // against yet.
    if (this.files != null && !this.files.equals(files)) {
      setChangeDetected(true);
    }
    setFiles(files);
  }

  private void setFiles(TreeSet<String> files) {
    this.files = files;
  }

  public TreeSet<String> getFileNames() {
    return files;
  }

  @Override
  public String toString() {
    return "DirMonitor" + ObjectUtil.showSize(files) + " " + dir.getPath();
  }
}
