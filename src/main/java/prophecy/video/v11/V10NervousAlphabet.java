/*
 * Draws a slider-chosen capital letter into a 200x150 black-and-white image with random size and
 * offset. When the letter forms one blob, it finds its hard corners and shows corner rectangles
 * and a corner count. The timer and the slider both call update. update resets stringBuffer,
 * analyze appends to it, and the text view shows it. corners and textView are protected so
 * subclasses can extend the report.
 */
package prophecy.video.v11;

import cytaren.util.Randomizer;
import cytaren.util.RepeatableRandomizer;
import cytaren.util.TextView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prophecy.common.gui.SheetApp;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;
import prophecy.video.v09.BlobFinder;
import prophecy.video.v10.Corner;

public class V10NervousAlphabet extends SheetApp {

  private JSlider slider;
  protected TextView textView;
  protected StringBuffer stringBuffer;
  private ImageMetaSurface imageSurface;
  private Timer timer;
  /**
   * Supplies the font size and position offsets used by makeImage.
   */
  private Randomizer randomizer = new RepeatableRandomizer();
  private boolean showBlobs = false;
  protected List<Corner> corners;

  public V10NervousAlphabet() {
    this("V10: Nervous Alphabet");
  }

  protected V10NervousAlphabet(String title) {
    super(title);
    init();
  }

  public void init() {
    addGroups();
    // Selects 'I' (65 + 8). Changing the value from 0 fires the change listener, which already
    // runs update here.
    slider.setValue(8);
    update();
    startTimer();
    showFrame();
  }

  protected void addGroups() {
    addImageGroup();
    addAnalysisGroup();
  }

  private void startTimer() {
    timer = new Timer(150,
                      new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                          update();
                        }
                      });
    System.out.println("timer start");
    timer.start();
  }

  private void addAnalysisGroup() {
    addBlueHeading("Analysis");
    textView = new TextView();
    textView.setMinimumSize(new Dimension(100, 60));
    textView.setInset(3);
    addComponent(textView);
  }

  private void addImageGroup() {
    addBlueHeading("Image");
    slider = new JSlider(JSlider.HORIZONTAL, 0, 25, 0);
    slider.addChangeListener(
        new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
            V10NervousAlphabet.this.update();
          }
        });
    addComponent(slider);
    imageSurface = new ImageMetaSurface();
    addComponent(imageSurface);
  }

  public void retire() {
    System.out.println("timer stop");
    if (timer != null) {
      timer.stop();
    }
    super.retire();
  }

  /**
   * The new buffer must exist before analyze appends to it and before subclasses add lines after
   * super.analyze.
   */
  protected void update() {
    BWImage image = makeImage(getLetter());
    imageSurface.setImage(image.toRGB());
    stringBuffer = new StringBuffer();
    analyze(image);
    textView.setText(stringBuffer.toString());
  }

  /**
   * setMeta must run before findCorners, which adds its rectangles to the surface's current
   * ImageMeta.
   */
  protected void analyze(BWImage image) {
    BlobFinder blobFinder = new BlobFinder();
    List<Rectangle> blobs = blobFinder.findBlobs(image);
    ImageMeta imageMeta = new ImageMeta();
    if (showBlobs) {
      imageMeta.add("", blobs);
    }
    imageSurface.setMeta(imageMeta);
    corners = new ArrayList<Corner>();
    // With zero or several blobs, corners stays empty and no count is written.
    if (blobs.size() == 1) {
      Rectangle blob = blobs.get(0);
      BWImage clip = image.clip(blob);
      findCorners(blob, clip);
    }
  }

  protected String getLetter() {
    return "" + (char) (65 + slider.getValue());
  }

  /**
   * A 6-pixel window with a border of the same width around the clip lets windows at the outline
   * fit. Corner bounds map back by the blob origin minus 6. For example, a corner at (8,9) of a
   * blob at (40,30) lands at (42,33).
   */
  private void findCorners(Rectangle clipRect, BWImage clip) {
    int clipSize = 6;
    int border = clipSize;
    clip = ImageProcessing.addBorder(clip, border);
    corners = new HardCornerFinder(clipSize).findCorners(clip);
    stringBuffer.append((corners.size() == 1 ? "1 corner found" : corners.size() + " corners found") + "<br>");
    List<Rectangle> cornerRects = new ArrayList<Rectangle>();
    for (Corner corner : corners) {
      Rectangle r = new Rectangle(corner.getBounds());
      r.translate(clipRect.x - border, clipRect.y - border);
      cornerRects.add(r);
    }
    imageSurface.getImageMeta().add("", cornerRects);
  }

  /**
   * The font size is drawn between 90 and 100, the text is centred horizontally, and random
   * offsets then shift it in x and y.
   */
  private BWImage makeImage(String text) {
    BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_BYTE_BINARY);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    g.setColor(Color.black);
    g.setFont(new Font("Arial", 0, randomizer.random(90, 100)));
    int x = (image.getWidth() - g.getFontMetrics().stringWidth(text)) / 2;
    int y = 5 + g.getFontMetrics().getAscent();
    x += randomizer.random(8) - 4;
    y += randomizer.random(8);
    g.drawString(text, x, y);
    return new RGBImage(image).toBW();
  }

  public static void main(String[] args) {
    // Starts the window from prophecy.video.v10.V10NervousAlphabet, not from this class.
    new prophecy.video.v10.V10NervousAlphabet().asMainApplication();
  }
}
