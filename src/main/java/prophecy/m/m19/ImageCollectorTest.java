/*
 * Opens a ProphecyEnv window holding an Introducer, an ImageCollector that saves into the m19
 * memory folder, and a button. The button takes a screenshot of the main frame and releases it as
 * an ImageLF.
 */
package prophecy.m.m19;

import java.awt.AWTException;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import prophecy.common.Prophecy;
import prophecy.common.image.RGBImage;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.ProphecyEnv;
import prophecy.m.m05.Screenshot;

public class ImageCollectorTest {

  public static void main(String[] args) {
    ProphecyEnv env = new ProphecyEnv("M19: Image Collector");
    env.add(new Introducer());
    final ImageCollector imageCollector = new ImageCollector(Prophecy.memoryDir() + "m19");
    env.add(imageCollector);
    // The frame is kept in a final variable so the button's pressed method can capture it.
    final JFrame frame = env.showMainFrame();
    
    env.add(new ButtonLF("Take screenshot!") {
      @Override
      public void pressed() {
        try {
          BufferedImage bufferedImage = new Screenshot().captureFrame(frame);
          release(new ImageLF(new RGBImage(bufferedImage)));
        }
        catch (AWTException e) {
          error(e);
        }
      }
    });
  }
}
