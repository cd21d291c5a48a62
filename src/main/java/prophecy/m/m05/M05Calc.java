/*
 * Sets up question answering: the environment gets an Introducer, a ready-made Question for 1+1, a
 * Calculator and an Asker. Before the window opens, the Asker releases a second question, 5+5.
 * Calculator answers a Question when one is introduced to it.
 */
package prophecy.m.m05;

import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m03.HousePanel;

public class M05Calc {
   public M05Calc() {
   }

   public static void main(String[] args) {
      Prophecy.init();
      Environment environment = new LiveEnvironment();
      environment.addInhabitant(new Introducer());
      environment.addInhabitant(new Question("1+1"));
      environment.addInhabitant(new Calculator());
      Asker asker = new Asker();
      environment.addInhabitant(asker);
      asker.ask("5+5");
      SurfaceUtil.showAsMain("M05", new HousePanel(environment));
   }
}
