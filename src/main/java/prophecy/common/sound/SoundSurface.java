/*
 * Draws a Sound as a yellow min/max waveform with blue, named marker lines and grey-level strips
 * for added SoundFunctions, and offers a right-click Play item. Time maps linearly to the
 * component width and sample value to the height, scaled by the amplification. render draws
 * markers first, then the waveform, then the function strips along the top edge, and draws nothing
 * while no sound is set.
 */
package prophecy.common.sound;

import cytaren.util.PopupMenuHelper;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import prophecy.audio.a01.SoundFunction;
import prophecy.common.Marker;
import prophecy.common.Surface;
import prophecy.common.image.PixelUtil;

public class SoundSurface extends Surface {
  private Sound sound;
  private List<Marker> markers = new ArrayList<Marker>();
  private double amplification = 1;
  private List<SoundFunction> functions = new ArrayList<SoundFunction>();

  public SoundSurface() {
    setBackground(Color.black);
    new PopupMenuHelper() {
      protected void fillMenu(JPopupMenu menu, Point point) {
        JMenuItem miPlay = new JMenuItem("Play");
        miPlay.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Reads the field when the item is clicked, so a sound set later with setSound is the
            // one played.
            SoundUtil.playInExtraThread(sound);
          }
        });
        menu.add(miPlay);
      }
    }.install(this);
  }

  public SoundSurface(Sound sound) {
    this();
    this.sound = sound;
  }

  public SoundSurface(SoundWithMarkers soundWithMarkers) {
    this(soundWithMarkers.sound, soundWithMarkers.markers);
  }

  /**
   * Shows the given list itself, so markers added to or removed from it later show too.
   */
  public SoundSurface(Sound sound, List<Marker> markers) {
    this(sound);
    this.markers = markers;
  }

  /**
   * Linear map, e.g. a 2-second sound on a 400-pixel-wide surface puts 0.5 s at x = 100.
   */
  protected int secondToX(double second) {
    return (int) (second * getWidth() / sound.getSeconds());
  }

  private double xToSecond(int x) {
    return x * sound.getSeconds() / getWidth();
  }

  /**
   * Sample 1 maps to the top, 0 to the middle and -1 to the bottom; with amplification 2 a sample
   * of 0.5 already reaches the top.
   */
  private int sampleToY(double sample) {
    return (int) ((1 - sample * amplification) * 0.5 * getHeight());
  }

  public void render(int w, int h, Graphics2D g) {
    if (sound == null) return;
    drawMarkers(g);
    drawSample(g);
    drawFunctions(g);
  }

  private void drawFunctions(Graphics2D g) {
    int y = 0;
    int xStep = 2;
    // Each function gets its own 10-pixel strip below the previous one, sampled every 2 pixels,
    // with its value used as the blend weight between black and white.
    for (SoundFunction function : functions) {
      for (int x = 0; x < getWidth(); x += xStep) {
        double value = function.getValue(sound, xToSecond(x));
        g.setColor(PixelUtil.blend(Color.black, Color.white, value).getColor());
        g.fillRect(x, y, xStep, 10);
      }
      y += 10;
    }
  }

  private void drawSample(Graphics2D g) {
    g.setColor(Color.yellow);
    for (int x=0; x<getWidth(); x++) {
      // Takes the samples that fall under this single pixel column, e.g. 100 samples per column
      // for 44100 samples drawn across 441 pixels.
      Sound clip = sound.clip(new Marker(xToSecond(x)), new Marker(xToSecond(x+1)));
      double min = getMin(clip);
      double max = getMax(clip);
      // An empty clip leaves min at 1 and max at -1, so columns holding no samples, as when the
      // surface is wider than the sound has samples, draw nothing.
      if (max >= min)
        g.drawLine(x, sampleToY(min), x, sampleToY(max));
    }
  }

  private void drawMarkers(Graphics2D g) {
    g.setColor(Color.blue);
    FontMetrics fontMetrics = g.getFontMetrics();
    List<Point> points = new ArrayList<Point>();
    for (Marker marker : markers) {
      int x = secondToX(marker.getSecond());
      g.drawLine(x, 0, x, getHeight());

      if (marker.getName() != null && marker.getName().length() > 0) {
        int fontX = x + 2;
        // Labels are stacked: each one goes below the last earlier label that still reaches this
        // x, so overlapping names do not collide.
        int fontY = findY(points, fontX) + fontMetrics.getAscent() + 2;
        g.drawString(marker.getName(), fontX, fontY);
        // Stores the label's right edge plus a gap and its bottom, so findY can push later labels
        // beneath it.
        points.add(new Point(fontX + fontMetrics.stringWidth(marker.getName()) + 2, fontY + fontMetrics.getDescent()));
      }
    }
  }

  private int findY(List<Point> points, int x) {
    int y = 0;
    for (Point point : points) {
      // The y of the last matching point wins; with no earlier label reaching x it stays 0, which
      // puts the label at the top.
      if (point.x >= x) y = point.y;
    }
    return y;
  }

  private double getMin(Sound clip) {
    double min = 1;
    for (float sample : clip.getSamples())
      if (sample < min) min = sample;
    return min;
  }

  private double getMax(Sound clip) {
    double max = -1;
    for (float sample : clip.getSamples())
      if (sample > max) max = sample;
    return max;
  }

  public void addMarker(Marker marker) {
    // Adds to the list given at construction when there was one, so the caller's list changes too;
    // no repaint is triggered here.
    markers.add(marker);
  }

  public void addFunction(SoundFunction function) {
    functions.add(function);
  }

  public void addMarkers(List<Marker> markers) {
    this.markers.addAll(markers);
  }

  public void setSound(Sound sound) {
    this.sound = sound;
    repaint(); 
  }

  public Sound getSound() {
    return sound;
  }

  public double getAmplification() {
    return amplification;
  }

  public void setAmplification(double amplification) {
    this.amplification = amplification;
    repaint();
  }
}
