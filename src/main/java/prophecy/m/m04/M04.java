/*
 * Starts a live environment with a ChatLog, a FrequentWords counter, an Introducer and a Clock,
 * and shows it in a HousePanel window. Only after that does it ask the ChatLog to read its file.
 * FrequentWords takes the log on an introduction that arrives after reading has finished.
 */
package prophecy.m.m04;

import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m03.HousePanel;

public class M04 {
   public M04() {
   }

   public static void main(String[] args) {
      Prophecy.init();
      Environment environment = new LiveEnvironment();
      ChatLog chatLog = new ChatLog();
      environment.addInhabitant(chatLog);
      environment.addInhabitant(new FrequentWords());
      environment.addInhabitant(new Introducer());
      environment.addInhabitant(new Clock());
      SurfaceUtil.showAsMain("M04", new HousePanel(environment));
      // A relative path, resolved against the working directory.
      chatLog.readFile("../Bots/logs/kneckeansprache.txt");
   }
}
