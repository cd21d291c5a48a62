/*
 * Shows a FileLF for an HTML file path, relative to the working directory, next to a Servants
 * helper and a Timewaster in a live environment window. The FileLF records its stats on its first
 * idle call.
 */
package prophecy.m.m05;

import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.common.lifeform.Servants;
import prophecy.m.m03.HousePanel;

public class M05File {
   public M05File() {
   }

   public static void main(String[] args) {
      Prophecy.init();
      Environment environment = new LiveEnvironment();
      environment.addInhabitant(new Servants());
      environment.addInhabitant(new FileLF("web/blog.html"));
      environment.addInhabitant(new Timewaster());
      SurfaceUtil.showAsMain("M05", new HousePanel(environment));
   }
}
