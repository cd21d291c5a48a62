/*
 * Collects feedback on a lifeform in a sheet, optionally topped by a black-and-white, scaled
 * screenshot, and on save hands a Praise back to that lifeform. Both constructors end in init,
 * which builds the feedback fields and buttons after any screenshot section, so the screenshot
 * appears above them.
 */
package prophecy.m.m03;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import prophecy.common.comments.ShoutboxDefaults;
import prophecy.common.gui.CancelButton;
import prophecy.common.gui.Sheet;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;
import prophecy.common.lifeform.Lifeform;
import prophecy.video.v09.MinPixelMixer;

/**
 * A dialog for collecting user feedback on (a screenshot) of a Lifeform
 */
public class PraiseDialog extends Sheet {
private JTextField tfAuthor, tfText;

/**
 * Width and height are multiplied by zoom and truncated to int; for example, an 800x600 JPEG at
 * zoom 0.5 is scaled to 400x300.
 */
public PraiseDialog(final Lifeform beneficiary, String jpegFileName, double zoom) {
  if (jpegFileName != null) {
    try {
      RGBImage image = RGBImage.load(jpegFileName);
      BWImage scaledImage = ImageProcessing.resize(image.toBW(), (int) (image.getWidth() * zoom), (int) (image.getHeight() * zoom), new MinPixelMixer());
      ImageSurface imageSurface = new ImageSurface(scaledImage);

      addBlueHeading("Screenshot");
      JPanel imagePanel = new JPanel(new BorderLayout());
      imagePanel.add(imageSurface);
      imagePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
      imagePanel.setBackground(Color.white);
      addComponent(imagePanel);
      }
    catch (Throwable e) {
      Errors.add(e);
      }
    }

  init(beneficiary);
  }

protected void init(final Lifeform beneficiary) {
  addBlueHeading("Feedback");
  addComponent(new JLabel("Feedback is sent to: " + beneficiary));

  // The name field starts filled with the shoutbox user name.
  tfAuthor = new JTextField(ShoutboxDefaults.getUserName());
  addComponent(GUIUtil.withLabel("Your name:", tfAuthor));

  tfText = new JTextField();
  final JLabel lHappy = new JLabel(new ImageIcon("img/happy.gif"));
  addComponent(GUIUtil.withLabel("Comment (optional): ", GUIUtil.withLabel(lHappy, tfText)));

  final JButton btnSave = new JButton("Save feedback");
  btnSave.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      // The Praise is released through the beneficiary itself, then the window holding the button
      // is disposed, whether the sheet was shown as a dialog or a frame.
      beneficiary.release(new Praise(beneficiary, tfAuthor.getText(), tfText.getText()));
      SwingUtilities.windowForComponent(btnSave).dispose();
      }
    });
  addPair(btnSave, new CancelButton());
  }

/**
 * Builds only the feedback part, with no screenshot.
 */
public PraiseDialog(Lifeform beneficiary) {
  init(beneficiary);
  }

/**
 * Shows the dialog as a main frame for a fresh Lifeform.
 */
public static void main(String[] args) {
  GUIUtil.showMainFrame(new PraiseDialog(new Lifeform()).asFrame());
  }
}
