/*
 * Captures a JFrame's on-screen area with java.awt.Robot after bringing the frame to the front. It
 * can also save the image as a JPEG file and print the image size.
 */
package prophecy.m.m05;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Screenshot {
   public Screenshot() {
   }

   public void captureFrame(JFrame frame, String jpegFileName) throws AWTException, IOException {
      BufferedImage image = this.captureFrame(frame);
      ImageIO.write(image, "jpeg", new File(jpegFileName));
      System.out.println("Saved screen shot (" + image.getWidth() + " x " + image.getHeight() + " pixels) to file \"" + jpegFileName + "\".");
   }

   public BufferedImage captureFrame(JFrame frame) throws AWTException {
      frame.toFront();
      // For a top-level frame the bounds are in screen coordinates, so the capture covers the
      // whole frame, including its decorations.
      Rectangle rect = frame.getBounds();
      Robot robot = new Robot();
      BufferedImage image = robot.createScreenCapture(rect);
      return image;
   }
}
