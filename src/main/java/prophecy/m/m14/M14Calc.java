/*
 * Launches a calculator application whose environment keeps its state under the m14 memory
 * directory. It builds the calculator GUI and keeps the frame icon matched to the stats lifeform
 * through a FrameIconUpdater added to that environment. On retiring, the environment shuts down
 * before the application does. MakeJar packages the app as a standalone jar.
 */
package prophecy.m.m14;

import java.io.IOException;

import javax.swing.JFrame;

import prophecy.common.Application;
import prophecy.common.Prophecy;
import prophecy.m.m12.CalculatorEnv;
import prophecy.m.m12.CalculatorGUI;
import prophecy.m.m26.ProphecyJarMaker;

public class M14Calc extends Application {

  private CalculatorEnv env;

  public void start() {
    Prophecy.init();
    env = new CalculatorEnv(Prophecy.memoryDir()+"m14");
    CalculatorGUI gui = new CalculatorGUI(env.getCalculator(), env.getStats());
    gui.setTitle("M14: Loyal Calculator");
    FrameIconUpdater frameIconUpdater = new FrameIconUpdater(env.getStats());
    env.add(frameIconUpdater);
    JFrame frame = gui.asFrame();
    // The updater does nothing while its frame is null, so icon updates begin only from this
    // point.
    frameIconUpdater.setFrame(frame);
    showFinalFrame(frame);
  }

  public void retire() {
    env.retire();
    super.retire();
  }

  public static void main(String[] args) {
    M14Calc m14Calc = new M14Calc();
    m14Calc.asMainApplication();
    m14Calc.start();
  }

  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar("standalone/m14calc.jar", M14Calc.class);
    }
  }
}
