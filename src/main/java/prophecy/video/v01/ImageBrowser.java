/*
 * Lets a user step through the pictures of a folder and mark named rectangles on them. Choosing a
 * list entry makes that picture current and loads its stored objects into the surface's ImageMeta.
 * Mouse presses, drags and releases on the surface build a rectangle in the shared dragged field,
 * and the surface's render draws it in green while it grows. Every add or remove goes straight
 * through save(), which writes the meta into both the image's comment and its comment file, then
 * refreshes the status line.
 */
package prophecy.video.v01;

import cytaren.util.FileTreePersistence;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import prophecy.common.Prophecy;
import prophecy.common.image.ImageSet;

/**
 * Browses the pictures of a folder and marks objects on them: drag a rectangle to mark an object
 * with the name in the name field, right-click an object to remove it. The objects are saved
 * beside the picture at once (ImageSet.commentFile) and shown again when it is opened again.
 */
public class ImageBrowser extends JFrame {

    private final String dir;
    private final ImageSet images;
    private final JList list;
    private final JTextField tfName;
    private final JLabel status = new JLabel(" ");
    /**
     * The picture being edited. It is null until a list entry is chosen, and the mouse handler
     * ignores presses while it is null.
     */
    private ImageSet.Image current;
    /**
     * The rectangle being dragged, in surface coordinates. The mouse handler sets and clears it
     * and render draws it; it is null when no drag is under way.
     */
    private Rectangle dragged;
    private final ImageMetaSurface surface = new ImageMetaSurface() {
        public void render(int w, int h, Graphics2D g) {
            super.render(w, h, g);
            if (dragged != null) {
                g.setColor(Color.green);
                g.drawRect(dragged.x, dragged.y, dragged.width, dragged.height);
            }
        }
    };

    public static void main(String[] args) {
        // The first argument is the folder and the second the default object name; without them,
        // the data dir's "v" folder and "eye" are used.
        String dir = args.length > 0 ? args[0] : Prophecy.dataDir() + "v";
        String objectName = args.length > 1 ? args[1] : "eye";
        GUIUtil.showMainFrame(new ImageBrowser(dir, objectName));
    }

    public ImageBrowser(String dir, String objectName) {
        super("Image Browser: " + dir + " [Project Prophecy]");
        this.dir = dir;
        images = ImageSet.allImages(dir);
        list = new JList(images.getImages().toArray());
        tfName = new JTextField(objectName, 10);

        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // The events fired while the selection is still changing are skipped, so each
                // picture is loaded once.
                if (!e.getValueIsAdjusting()) show((ImageSet.Image) list.getSelectedValue());
            }
        });

        MouseAdapter mouse = new MouseAdapter() {
            // The corner where the left button went down. It stays null when no drag is under way,
            // so a right-click or a press with no picture starts no drag.
            private Point start;

            public void mousePressed(MouseEvent e) {
                if (current == null) return;
                if (SwingUtilities.isRightMouseButton(e))
                    removeObjectAt(e.getPoint());
                else
                    start = e.getPoint();
            }

            public void mouseDragged(MouseEvent e) {
                if (start == null) return;
                // The rectangle is rebuilt from the start point on each move, so dragging back
                // shrinks it. Rectangle.add covers both points in any direction: start (50,40) and
                // point (20,10) give x 20, y 10, 30x30.
                dragged = new Rectangle(start);
                dragged.add(e.getPoint());
                surface.repaint();
            }

            public void mouseReleased(MouseEvent e) {
                // A drag of one pixel or less in either direction counts as a click and marks
                // nothing.
                if (start != null && dragged != null && dragged.width > 1 && dragged.height > 1)
                    addObject(dragged);
                start = null;
                dragged = null;
                surface.repaint();
            }
        };
        surface.addMouseListener(mouse);
        surface.addMouseMotionListener(mouse);

        JPanel top = new JPanel(LetterLayout.leftAlignedRow().setSpacing(10).setBorder(5));
        top.add(new JLabel("Object name:"));
        top.add(tfName);
        top.add(new JLabel("(drag to mark, right-click to remove)"));

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(list), new JScrollPane(surface));
        split.setDividerLocation(150);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(800, 600);

        // Selecting the first entry fires the listener, which loads and shows that picture.
        if (images.size() != 0)
            list.setSelectedIndex(0);
        else
            status.setText("No pictures in " + dir);
    }

    private void show(ImageSet.Image image) {
        current = image;
        if (image == null) return;
        surface.setImage(image.image);
        surface.setMeta(new ImageMeta(image));
        showStatus();
    }

    private void addObject(Rectangle rect) {
        // The rectangle is clipped to the picture's bounds, so a drag past the edge keeps only the
        // part on the picture. A drag wholly outside gives an empty rectangle and nothing is
        // added.
        Rectangle r = rect.intersection(new Rectangle(0, 0, current.image.getWidth(), current.image.getHeight()));
        if (r.isEmpty()) return;
        surface.getImageMeta().addObject(new ImageMeta.Object(tfName.getText().trim(), r));
        save();
    }

    private void removeObjectAt(Point p) {
        Iterator<ImageMeta.Object> i = surface.getImageMeta().getObjects().iterator();
        // Only the first object in list order whose rectangle holds the point is removed, so
        // overlapping boxes go one per right-click.
        while (i.hasNext())
            if (i.next().rect.contains(p)) {
                i.remove();
                save();
                surface.repaint();
                return;
            }
    }

    private void save() {
        ImageMeta meta = surface.getImageMeta();
        // The comment on the in-memory image is updated too, so going back to this picture in the
        // same session rebuilds the same objects from it.
        current.comment = meta.toTree().toMultiLineString();
        new FileTreePersistence(ImageSet.commentFile(dir, current.name)).store(meta.toTree());
        showStatus();
    }

    private void showStatus() {
        status.setText(current.name + ": " + current.image.getWidth() + "x" + current.image.getHeight()
                + ", " + surface.getImageMeta().getObjects().size() + " object(s) " + surface.getImageMeta().getObjects());
    }
}
