package prophecy.spirits2d;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Small simulation of spirits moving in a 2D plane.
 */
public class Spirits2DTest {
  //=============================================================================================
  // FIELDS

  Spirit sun;

  /**
   * The sun is not in this list, so it is never stepped, printed or irradiated.
   */
  List<Spirit> spirits = new ArrayList();

  /**
   * Random coordinates fall in [-1, 1) with this width of 2.0.
   */
  private double initialSpace = 2.0;
  /**
   * Pairs closer than this are treated as coincident to avoid dividing by a near-zero length.
   */
  private double minDistance = 0.1;

  //=============================================================================================
  // NON-STATIC INNER CLASSES

  class Point {
    double x;
    double y;

    Point(double x, double y) {
      this.x = x;
      this.y = y;
    }

    /**
     * Returns the difference between the two points calculated as
     *   [(x,y)-other.(x,y)].
     */
    Point minus(Point p) {
      return new Point(x-p.x, y-p.y);
    }

    /**
     * Returns the length of this point treated as a vector from the origin.
     */
    public double len() {
      return Math.sqrt(x*x+y*y);
    }

    /**
     * Multiplies both this point's x/y coordinates by scalar.
     */
    public Point times(double d) {
      return new Point(x*d, y*d);
    }

    /**
     * Adds the coordinates of both points.
     */
    public Point plus(Point p) {
      return new Point(x+p.x, y+p.y);
    }

    /**
     * Returns a point in the direction of the other point, scale on the unit
     * circle.
     */
    Point direction(Point p) {
      // Unit vector from this point toward p, e.g. from 0/0 to 3/4 the length is 5 and the result
      // is 0.6/0.8.
      Point distance=p.minus(this);
      double len=distance.len();

      // Special case: same point
      if (len<minDistance) {
        return new Point(0,0);
      } else {
        Point direction=distance.times(1/len);
        return direction;
      }
    }

    /**
     * Returns a point in the direction of the other point, with a strength that
     * inversely proportional to the distances. This simulates various
     * "affectedness" laws like gravitational attraction between spheres. If
     * objects are closer than minDistance, then the direction is returned as
     * 0,0.
     *
     */
    Point affection(Point p) {
      // Unit direction scaled by 1/len, so the magnitude is 1/len: a point at distance 5 yields
      // length 0.2, and at the 0.1 cutoff it peaks at 10.
      Point distance=p.minus(this);
      double len=distance.len();

      // Special case: same point
      if (len<minDistance) {
        return new Point(0,0);
      } else {
        Point direction=distance.times(1/len);
        double strength=1/len;
        return direction.times(strength);
      }
    }

    public String toString() {
      return formatCoord(x) + "/" + formatCoord(y);
    }

    private String formatCoord(double coord) {
      return StringUtil.formatDouble(coord, 3);
    }
  }

  class Spirit {
    Point location=new Point(0,0);
    private double storedEnergy=0;

    void step() {

    }

    void attract(Spirit spirit, double dir) {
      // Moves the other spirit along its own pull toward this spirit; a negative dir pushes it
      // away.
      spirit.move(spirit.affection(this).times(dir));
    }

    void moveTowards_by_affection(Spirit spirit, double speed) {
      // Roles are reversed here, so this spirit moves toward the given one.
      spirit.attract(this, speed);
    }

    void moveTowards_with_constant_speed(Spirit spirit, double speed) {
      // Moves a fixed step of speed length, or not at all once within minDistance of the target.
      move(direction(spirit).times(speed));
    }

    private Point affection(Spirit spirit) {
      return location.affection(spirit.location);
    }

    private Point direction(Spirit spirit) {
      return location.direction(spirit.location);
    }

    private void move(Point point) {
      location=location.plus(point);
    }

    void radiate(double energy) {
      for (Spirit spirit : spirits) {
        // Each spirit receives energy in proportion to 1/distance; spirits within minDistance,
        // including this one, receive nothing.
        spirit.receiveEnergy(affection(spirit).len()*energy);
      }
    }

    private void receiveEnergy(double energy) {
      storedEnergy+=energy;
    }

    public Spirit at(Point location) {
      // Replaces the location in place and returns this spirit so it can be chained right after
      // construction.
      this.location=location;
      return this;
    }
  }

  class Sun extends Spirit {
    void step() {
      radiate(1.0);
    }
  }

  class MovesToSun extends Spirit {
    void step() {
      // Needs sun to be assigned before the first step.
      moveTowards_with_constant_speed(sun, 0.1);
    }
  }

  Spirits2DTest() {
    // The sun stays at the origin.
    sun=new Sun();
    spirits.add(new MovesToSun().at(randomLocation()));

    // The simulation runs to completion inside the constructor.
    run();
  }

  //=============================================================================================
  // PRIVATE

  private Point randomLocation() {
    return new Point(randomCoord(), randomCoord());
  }

  private double randomCoord() {
    // Maps [0, 1) to [-1, 1) with the 2.0 width.
    return (Math.random()-0.5)*initialSpace;
  }

  private void run() {
    for (int i=0; i<10; i++) {
      step();
    }
  }

  private void step() {
    // Positions are printed before each move, so the final positions are never shown.
    printLocations();

    // Iterates over a copy so that a step could change the list without breaking the loop.
    for (Spirit spirit : new ArrayList<Spirit>(spirits)) {
      spirit.step();
    }
  }

  private void printLocations() {
    StringBuffer buf=new StringBuffer();
    for (Spirit spirit : spirits) {
      buf.append(spirit.location).append(" ");
    }
    System.out.println(buf);
  }

  //=============================================================================================
  // STATIC

  public static void main(String[] args) {
    new Spirits2DTest();
  }
}
