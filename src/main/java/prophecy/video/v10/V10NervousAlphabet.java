/*
 * Draws one capital letter into a 200x150 black-and-white image, with random font size and
 * position, then measures the letter and finds its corners, showing the image, corner rectangles
 * and a text report in a sheet window. A Swing timer and the slider both call update, so each call
 * draws a freshly jittered letter. update creates a new stringBuffer before analyze runs, so
 * analyze, addPair and findCorners append to it, and the text view then shows the result. The
 * corners field is rebuilt on every analyze and is filled only when the letter forms exactly one
 * blob.
 */
package prophecy.video.v10;

import cytaren.util.Randomizer;
import cytaren.util.RealRandomizer;
import cytaren.util.StringUtil;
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

public class V10NervousAlphabet extends SheetApp {

  private JSlider slider;
  protected TextView analysisView;
  protected StringBuffer stringBuffer;
  private ImageMetaSurface imageSurface;
  private Timer timer;
  /**
   * Supplies the font size and the position offsets that makeImage draws with, so consecutive
   * frames of the same letter differ.
   */
  private Randomizer randomizer = new RealRandomizer();
  /**
   * Kept false, so only corner rectangles are overlaid and the blob outlines are not.
   */
  private boolean showBlobs = false;
  /**
   * Holds the result of the last analyze: an empty list unless exactly one blob was found. It is
   * protected so subclasses can read it.
   */
  protected List<Corner> corners;

  public V10NervousAlphabet() {
    this("V10: Nervous Alphabet");
  }

  protected V10NervousAlphabet(String title) {
    super(title);
    init();
  }

  /**
   * addGroups must run first because it creates the slider, surface and text view that the later
   * steps use.
   */
  public void init() {
    addGroups();
    // Value 8 gives letter 65 + 8 = 73, 'I'. Changing the value from 0 fires the change listener,
    // so update already runs here, and the text view must exist by then.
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
    // Fires every 150 ms on the Swing event thread, about 6.7 redraws a second, each with new
    // random jitter.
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
    analysisView = new TextView();
    analysisView.setMinimumSize(new Dimension(100, 60));
    analysisView.setInset(3);
    addComponent(analysisView);
  }

  private void addImageGroup() {
    addBlueHeading("Image");
    // The range 0 to 25 maps onto 'A' to 'Z' in getLetter.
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

  /**
   * Stops the timer so no further redraws run after the window is retired. The null check covers a
   * retire that happens before startTimer.
   */
  public void retire() {
    System.out.println("timer stop");
    if (timer != null) {
      timer.stop();
    }
    super.retire();
  }

  /**
   * The buffer must be replaced before analyze, because analyze and its helpers only append to it.
   */
  protected void update() {
    BWImage image = makeImage(getLetter());
    imageSurface.setImage(image.toRGB());
    stringBuffer = new StringBuffer();
    analyze(image);
    analysisView.setText(stringBuffer.toString());
  }

  /**
   * The ImageMeta set on the surface here is the one findCorners later fetches with getImageMeta,
   * so setMeta must come before findCorners.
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
    // With zero or several blobs, no size ratios or corner count are written and corners stays
    // empty.
    if (blobs.size() == 1) {
      Rectangle blob = blobs.get(0);
      BWImage clip = image.clip(blob);
      addPair("width", clip.getWidth(), "height", clip.getHeight());
      // Each strip's width is the bounding union of the blobs inside it, so blank columns at the
      // sides of the strip do not count.
      addPair("top width", realSize(upperPart(clip, 0.25)).width, "bottom width", realSize(lowerPart(clip, 0.25)).width);
      findCorners(blob, clip);
    }
  }

  /**
   * 65 is 'A', so slider value 2 gives 'C'.
   */
  protected String getLetter() {
    return "" + (char) (65 + slider.getValue());
  }

  /**
   * Runs EdgeFinder on the clip and adds each edge's bounds as an overlay object, shifted by the
   * blob's origin into full-image coordinates.
   */
  private void findEdges(Rectangle blob, BWImage clip) {
    List<Edge> edges = new EdgeFinder().findEdges(clip);
    stringBuffer.append("edges: " + edges.size() + "<br>");
    for (Edge edge : edges) {
      Rectangle r = new Rectangle(edge.getBounds());
      r.translate(blob.x, blob.y);
      imageSurface.getImageMeta().addObject(new ImageMeta.Object("", r));
    }
  }

  /**
   * Pads the clip with a border as wide as the corner window, so windows at the letter's outline
   * fit inside the image. Rectangles are mapped back by the blob origin minus the border. For
   * example, a corner at (10,12) in the padded clip of a blob at (50,20) lands at (52,24).
   */
  private void findCorners(Rectangle clipRect, BWImage clip) {
    int clipSize = 8;
    int border = clipSize;
    clip = ImageProcessing.addBorder(clip, border);
    corners = new CornerFinder(clipSize).findCorners(clip);
    corners = hardCorners(clip, corners);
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
   * Keeps a corner only if two windows of its own size, each shifted half a window outward in the
   * corner's named directions, both pass isEdge. For example, with size 8 and step 4, a northWest
   * corner at (20,30) checks windows at (16,30) and (20,26).
   */
  private List<Corner> hardCorners(BWImage image, List<Corner> corners) {
    List<Corner> hardCorners = new ArrayList<Corner>();
    for (Corner corner : corners) {
      Rectangle r = corner.getBounds();
      int size = r.width;
      int step = size / 2;
      Rectangle edge1 = null;
      Rectangle edge2 = null;
      switch (corner.getType()) {
        case northWest:
          edge1 = new Rectangle(r.x - step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y - step, size, size);
          break;
        case northEast:
          edge1 = new Rectangle(r.x + step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y - step, size, size);
          break;
        case southWest:
          edge1 = new Rectangle(r.x - step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y + step, size, size);
          break;
        case southEast:
          edge1 = new Rectangle(r.x + step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y + step, size, size);
      }
      if (isEdge(image.clip(edge1), size) && isEdge(image.clip(edge2), size)) {
        hardCorners.add(corner);
      }
    }
    return hardCorners;
  }

  /**
   * A clip that does not come back at the full size by size is rejected. Otherwise the window is
   * judged by EdgeFinder on a Quad built with 0.9.
   */
  private boolean isEdge(BWImage image, int size) {
    if (image.getWidth() == size && image.getHeight() == size) {
      Quad quad = new Quad(image, 0.9);
      return EdgeFinder.isEdge(quad) != null;
    }
    return false;
  }

  /**
   * Counts corners of type northEast or northWest.
   */
  private int northCorners(List<Corner> corners) {
    int sum = 0;
    for (Corner corner : corners) {
      if (corner.getType() == Corner.Type.northEast || corner.getType() == Corner.Type.northWest) {
        sum++;
      }
    }
    return sum;
  }

  /**
   * Counts corners of type northWest or southWest.
   */
  private int westCorners(List<Corner> corners) {
    int sum = 0;
    for (Corner corner : corners) {
      if (corner.getType() == Corner.Type.northWest || corner.getType() == Corner.Type.southWest) {
        sum++;
      }
    }
    return sum;
  }

  private Dimension realSize(BWImage image) {
    List<Rectangle> blobs = new BlobFinder().findBlobs(image);
    return union(blobs).getSize();
  }

  /**
   * Returns null for an empty list, and otherwise the smallest rectangle covering every blob.
   */
  private Rectangle union(List<Rectangle> blobs) {
    Rectangle r = null;
    for (Rectangle blob : blobs) {
      r = r == null ? blob : r.union(blob);
    }
    return r;
  }

  /**
   * Takes the top rows. With height 100 and ratio 0.25 the cast gives 25 rows, 0 to 24.
   */
  private BWImage upperPart(BWImage image, double ratio) {
    return image.clip(0, 0, image.getWidth(), (int)(image.getHeight() * ratio));
  }

  /**
   * Takes the bottom rows. With height 100 and ratio 0.25 it gives rows 75 to 99.
   */
  private BWImage lowerPart(BWImage image, double ratio) {
    int h = (int)(image.getHeight() * ratio);
    return image.clip(0, image.getHeight() - h, image.getWidth(), h);
  }

  /**
   * Writes the ratio with the larger value scaled to 1 on the other side, one decimal, and caps it
   * at 10 either way. For example, 30 and 60 give "1 : 2.0". A first value of 0 against a positive
   * second value gives "1 : >10".
   */
  private void addPair(String name1, double value1, String name2, double value2) {
    String ratio;
    if (value1 * 10 < value2) {
      ratio = "1 : >10";
    }
    else if (value1 > value2 * 10) {
      ratio = ">10 : 1";
    }
    else if (value1 > value2) {
      ratio = StringUtil.formatDouble(value1 / value2, 1) + " : 1";
    }
    else {
      ratio = "1 : " + StringUtil.formatDouble(value2 / value1, 1);
    }
    stringBuffer.append(name1 + " : " + name2 + " = " + ratio + "<br>");
  }

  /**
   * Uses a 1-bit image. The text is centred horizontally with its baseline 5 pixels plus the
   * ascent below the top, then nudged by the random offsets.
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
    new V10NervousAlphabet().asMainApplication();
  }
}
