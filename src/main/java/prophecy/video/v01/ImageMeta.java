package prophecy.video.v01;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.ImageSet;

/**
 * The named rectangles ("objects") marked on a picture. A picture's objects are kept as its comment
 * (see ImageSet), as a tree like
 * prophecy.video.v01.ImageMeta(object(eye 10 20 30 15) object(eye 60 20 30 15)): name x y width height.
 */
public class ImageMeta implements ToTree {

    /**
     * Because this class is named Object, java.lang.Object has to be written in full inside
     * ImageMeta.
     */
    public static class Object {
        public String name;
        /**
         * Given in picture pixels. The constructor keeps the rectangle it was passed rather than a
         * copy.
         */
        public Rectangle rect;

        public Object(String name, Rectangle rect) {
            this.name = name;
            this.rect = rect;
        }

        public String toString() {
            return name + " " + rect.x + "," + rect.y + " " + rect.width + "x" + rect.height;
        }
    }

    /**
     * Kept in insertion order. Duplicates are allowed.
     */
    private List<Object> objects = new ArrayList<Object>();

    public ImageMeta() {
    }

    /**
     * Reads the objects from the picture's comment; none if the comment is empty.
     */
    public ImageMeta(ImageSet.Image image) {
        if (image.comment == null || image.comment.trim().length() == 0) return;
        // Each argument of the root is one object: name, x, y, width, height. A malformed number
        // throws NumberFormatException. The root's name is not checked.
        for (Tree t : Tree.parse(image.comment).arguments())
            addObject(new Object(t.getString(0), new Rectangle(
                    Integer.parseInt(t.getString(1)), Integer.parseInt(t.getString(2)),
                    Integer.parseInt(t.getString(3)), Integer.parseInt(t.getString(4)))));
    }

    public ImageMeta(String name, List<Rectangle> rects) {
        add(name, rects);
    }

    /**
     * Returns the live list. ImageBrowser removes objects from it directly.
     */
    public List<Object> getObjects() {
        return objects;
    }

    public void add(String name, List<Rectangle> rects) {
        for (Rectangle rect : rects)
            addObject(new Object(name, rect));
    }

    public void addObject(Object object) {
        objects.add(object);
    }

    /**
     * The root is named after the class, which gives the format shown above.
     */
    public Tree toTree() {
        Tree tree = new Tree(getClass());
        for (Object o : objects)
            tree.add(new Tree("object").add(new Tree(o.name)).add(o.rect.x).add(o.rect.y).add(o.rect.width).add(o.rect.height));
        return tree;
    }
}
