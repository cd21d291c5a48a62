/*
 * Runs an object-detection contest over an image set. Each image becomes an ObjectsImage carrying
 * the ground-truth rectangles for objectName. evaluate asks the detector for rectangles per image
 * and fills a fresh Evaluation with several kinds of items: a count item per image, centre-x and
 * centre-y items for each true object matched to a detection, and an Evidence view of all the
 * detections. The total is the Evaluation's rounded sum, and getEvaluation returns the items of
 * the latest run. toTree and the Tree constructor persist only the image set and object name, and
 * the images are rebuilt by init.
 */
package prophecy.video.v06;

import cytaren.util.Tree;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.InspectionUtil;
import prophecy.common.image.ImageSet;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;

/**
 * Contest in which an ObjectDetector has to find all objects of
 * a given name in the images of an image set.
 * 
 */
public class ObjectDetectionContest extends Contest<ObjectDetector> implements InspectableParent {
  private ImageSet imageSet;
  private String objectName;
  private List<ObjectsImage> images = new ArrayList<ObjectsImage>();
  private Evaluation evaluation;
  /**
   * The centre-position tolerance, in pixels, used for the centre-x and centre-y items.
   */
  private int tolerance = 2;
  
  public ObjectDetectionContest(ImageSet imageSet, String objectName) {
    super(ObjectDetector.class);
    init(imageSet, objectName);
  }

  /**
   * Shared by both constructors, so a contest restored from a Tree rebuilds the same image list.
   */
  private void init(ImageSet imageSet, String objectName) {
    this.imageSet = imageSet;
    this.objectName = objectName;
    for (ImageSet.Image image: imageSet.getImages()) {
      images.add(new ObjectsImage(image, objectName));
    }
  }
  
  @Override public double evaluate(ObjectDetector contestant) {
    // Each call replaces the previous evaluation, so getEvaluation reflects only the latest
    // contestant.
    evaluation = new Evaluation(); // clears old result
    for (ObjectsImage image: images) {
      List<Rectangle> rects = contestant.findObjects(image.getImage());
      // A null result is scored as no detections.
      if (rects == null) {
        rects = new ArrayList<Rectangle>();
      }
      evaluate(image, rects);
    }
    return evaluation.getScore();
  }
  
  private void evaluate(ObjectsImage image, List<Rectangle> rects) {
    // A copy, so that matched detections can be removed without touching the contestant's list.
    // This lets each detection match at most one true object.
    List<Rectangle> rects2 = new ArrayList<Rectangle>(rects);
    
    // Evaluate number of objects
    double real = image.getObjectPositions().size();
    // Count item with typical value 2, tolerance 0 and maximum 10. For example, 1 true object and
    // 3 detections gives range 2 and diffT 2, for a score of 0.
    evaluation.addItem(new ExpectedNumber("Number of objects",
      real,
      rects.size(),
      2,
      0,
      10));

    // Evaluate each object
    for (Rectangle rectangle: image.getObjectPositions()) {
      // Greedy matching: the first remaining detection that overlaps the true rectangle is taken.
      // An unmatched object adds no centre items, so it costs only the 4 points it could have
      // earned.
      Rectangle r = findIntersectingRect(rects2, rectangle);
      if (r == null) {
        continue;
      }
      rects2.remove(r);
      // Evaluate position
      // Assume Rectangles are described with x,y being top left
      // and w,h being width, height.
      evaluation.addItem(new ExpectedNumber(
        "center x",
        rectangle.getCenterX(),
        r.getCenterX(),
        image.getImage().getWidth() / 2,
        tolerance,
        2));
      // The typical value is half the image height, so a centre error of half the height beyond
      // the tolerance scores 0.
      evaluation.addItem(new ExpectedNumber(
        "center y",
        rectangle.getCenterY(),
        r.getCenterY(),
        image.getImage().getHeight() / 2,
        tolerance,
        2));
    }
    
    // Add view of detected objects
    evaluation.addItem(new Evidence(new ImageMetaSurface(
      image.getImage(),
      new ImageMeta(objectName, rects))));
  }
  
  private Rectangle findIntersectingRect(List<Rectangle> rects, Rectangle rectangle) {
    for (Rectangle r: rects) {
      if (rectangle.intersects(r)) {
        return r;
      }
    }
    return null;  
  }

  /**
   * Every count right (10 per image) and every centre right (2 + 2 per object).
   */
  public Double getBestPossibleScore() {
    // For example, an image with 3 objects contributes 10 + 12 = 22.
    double score = 0;
    for (ObjectsImage image: images) {
      score += 10 + 4 * image.getObjectPositions().size();
    }
    return score;
  }

  public Double getWorstPossibleScore() {
    return 0.0;
  }

  public List<ObjectsImage> getImages() {
    return images;
  }

  public Tree toTree() {
    return super.toTree()
      .add("imageSet", imageSet)
      .add("objectName", objectName);
  }
  
  public ObjectDetectionContest(Tree tree) {
    super(tree);
    init(
      (ImageSet) tree.getObject("imageSet"),
      tree.getString("objectName"));
  }
  
  public String toString() {
    return getClass().getName() + ", " + images.size() + " image(s)";
  }

  public List<InspectionNode> getInspectionChildren() {
    return InspectionUtil.getNodeList(images);
  }

  public Evaluation getEvaluation() {
    return evaluation;
  }
}
