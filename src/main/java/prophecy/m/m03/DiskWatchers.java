package prophecy.m.m03;

import java.io.File;

import prophecy.common.SurfaceUtil;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.LiveEnvironment;

/**
 * Shows a {@link HousePanel} for a live environment and adds a {@link DiskWatcher2} to it.
 */
public class DiskWatchers {
  /**
   * The panel is shown before the watcher is added. HousePanel's environment listener then
   * refreshes the table.
   */
  public static void main(String[] args) {
    final Environment environment = new LiveEnvironment();

    SurfaceUtil.showAsMain("DiskWatchers", new HousePanel(environment));

    DiskWatcher2 watcher = new DiskWatcher2();
    watcher.setDisk(new RealDisk(File.listRoots()[0].getPath()));
    environment.addInhabitant(watcher);
  }
}
