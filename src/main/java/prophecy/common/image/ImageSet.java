package prophecy.common.image;

import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.applet.Applet;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of pictures, each with its name (the file name without extension) and its comment. The
 * comment is the text of the file name.tree beside the picture, "" if there is none; the image
 * browser (prophecy.video.v01) keeps the objects marked on a picture there. A set loaded from a
 * folder is stored as a tree by folder and names, and loaded again from there.
 */
public class ImageSet implements ToTree {

    /** Set inside an applet: pictures then load through it (see RGBImage.load). */
    public static Applet applet;

    /**
     * Lower case; file extensions are lowercased before they are compared.
     */
    private static final List<String> extensions = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");

    public static class Image {
        public RGBImage image;
        public String name;
        public String comment;

        public String toString() {
            return name;
        }
    }

    private String dir;
    private List<Image> images = new ArrayList<Image>();

    public ImageSet() {
    }

    /**
     * Names may leave out the extension: "typewriter" finds typewriter.jpg.
     */
    public ImageSet(String dir, String... names) {
        this.dir = dir;
        for (String name : names)
            load(name);
    }

    public ImageSet(Tree tree) {
        // Names stored by toTree have no extension, so they are found again through findFile.
        this(tree.getString("dir"), TreeUtil.<String>treeToList(tree.get("names")).toArray(new String[0]));
    }

    /**
     * Every picture in the folder, in the order of their file names; none if there is no folder.
     */
    public static ImageSet allImages(String dir) {
        return new ImageSet(dir, pictureFiles(dir));
    }

    static String[] pictureFiles(String dir) {
        List<String> names = new ArrayList<String>();
        // list returns null when dir is no folder or can't be read; the set is then empty.
        String[] files = new File(dir).list();
        if (files != null) {
            // String order, so names in upper case come before those in lower case.
            Arrays.sort(files);
            for (String file : files)
                if (extensions.contains(extension(file).toLowerCase()))
                    names.add(file);
        }
        return names.toArray(new String[0]);
    }

    /**
     * Where the comment of the picture with this name is kept.
     */
    public static File commentFile(String dir, String name) {
        return new File(dir, name + ".tree");
    }

    private void load(String name) {
        String fileName = name;
        if (!extensions.contains(extension(name).toLowerCase()))
            fileName = findFile(name);
        Image image = new Image();
        // Only the last extension is cut: "a.b.png" is named "a.b".
        image.name = extension(fileName).isEmpty() ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
        image.image = RGBImage.load(new File(dir, fileName).getPath());
        image.comment = readComment(image.name);
        images.add(image);
    }

    private String findFile(String name) {
        // The first existing file in the order of extensions wins; if none exists the .jpg name is
        // returned and loading it then fails.
        for (String extension : extensions)
            if (new File(dir, name + "." + extension).exists())
                return name + "." + extension;
        return name + ".jpg";
    }

    private String readComment(String name) {
        File file = commentFile(dir, name);
        // Inside an applet comments are never read, so every comment is "".
        if (applet != null || !file.exists()) return "";
        try {
            // The whole file, read as UTF-8; a read error becomes a RuntimeException.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public List<Image> getImages() {
        // The live list: changes to it change the set.
        return images;
    }

    public RGBImage getImage(int i) {
        return images.get(i).image;
    }

    /**
     * Adds a picture made in memory; it has no name, and a set holding one can't be stored.
     */
    public void add(RGBImage rgbImage) {
        Image image = new Image();
        image.image = rgbImage;
        image.comment = "";
        images.add(image);
    }

    public int size() {
        return images.size();
    }

    public Tree toTree() {
        List<String> names = new ArrayList<String>();
        for (Image image : images) {
            // Pictures added by add have no name, and the name is what reloading needs.
            if (image.name == null)
                throw new RuntimeException("An image set with pictures made in memory can't be stored");
            names.add(image.name);
        }
        return new Tree(ImageSet.class).add("dir", dir).add("names", names);
    }
}
