/*
 * Captures the whole screen at a fixed interval and shows a 256-pixel-wide copy in a small
 * always-on-top window. The window title shows the share of changed pixels since the last capture,
 * and a swatch shows the dominant colour. A guessed label is looked up by that colour's hex
 * string; the user can enter labels, which persist through ClassData together with the show-tiles
 * flag. Each capture flows through newImage into ScreenshotAnalysis. Hovering the image outlines
 * the tile shape under the mouse.
 */
package prophecy.video.v13;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import prophecy.common.ClassData;
import prophecy.common.PersistentTree;
import prophecy.common.gui.PopDownButton;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;
import prophecy.m.m15.Associator;

public class LiveScreenshot implements Updatable {

    /**
     * The latest full-size capture; newImage replaces it.
     */
    private RGBImage image;
    private ImageSurface surface;
    private JFrame frame;
    /**
     * Holds the previous and current downscaled captures; the movement, colour and tile values are
     * read from it after each newImage.
     */
    private ScreenshotAnalysis analysis = new ScreenshotAnalysis();
    private JLabel lblDominantColor;
    /**
     * Milliseconds between captures, handed to the timer at the end of showFrame.
     */
    private int updateDelay = 1500;
    /**
     * Maps dominant-colour hex keys to labels; filled from classDataAssociator in loadData and
     * written back in saveData.
     */
    private Associator associator = new Associator();
    private JLabel lblGuessedLabel;
    private PersistentTree classDataAssociator;
    /**
     * Persisted; when set, dominant-colour boxes are painted over the displayed image.
     */
    private boolean showTiles;
    private ClassData classData;
    /**
     * Tile shape under the mouse, outlined in gray; null when there is none.
     */
    private TileShape activeShape;

    public void showFrame() throws AWTException {
        // Must run before any saveData, which writes through the classData fields set here.
        loadData();
        image = makeScreenshot();
        RGBImage rgbImage = resizeScreenshot(image);
        // The surface starts with a resized first capture; its render draws the hover outline on
        // top of the image.
        surface = new ImageSurface(rgbImage) {
            @Override
            public void render(int w, int h, Graphics2D g) {
                super.render(w, h, g);
                renderSurfaceOverlays(g);
            }
        };

        JPanel infoPanel = new JPanel(LetterLayout.leftAlignedRow().setBorder(0).setSpacing(5));

        lblDominantColor = new JLabel(" ");
        lblDominantColor.setOpaque(true);
        lblDominantColor.setMinimumSize(new Dimension(20, 5));
        infoPanel.add(new JLabel("Dominant color:"));
        infoPanel.add(lblDominantColor);

        JPanel labelPanel = new JPanel(LetterLayout.leftAlignedRow().setBorder(0).setSpacing(5));
        labelPanel.add(new JLabel("Guessed label:"));
        lblGuessedLabel = new JLabel("?");
        // A fixed width, so a long label is cut short ("...") instead of pushing the arrow out of the
        // packed window.
        lblGuessedLabel.setPreferredSize(new Dimension(60, lblGuessedLabel.getPreferredSize().height));
        lblGuessedLabel.setMinimumSize(lblGuessedLabel.getPreferredSize());
        labelPanel.add(lblGuessedLabel);

        JButton btnEnterLabel = new JButton("Enter label...");
        btnEnterLabel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String key = makeAnalysisKey();
                String oldLabel = associator.get(key);
                // Prefilled with the current label for this key. Cancel returns null and leaves
                // the mapping alone, while an empty entry is still stored.
                String label = JOptionPane.showInputDialog(btnEnterLabel, "Please enter a label for this screenshot", oldLabel == null ? "" : oldLabel);
                if (label != null) {
                    associator.put(key, label);
                    saveData();
                }
            }
        });
        labelPanel.add(btnEnterLabel);

        labelPanel.add(new PopDownButton() {
            @Override
            protected void fillMenu(JPopupMenu menu) {
                JMenuItem miShowTiles = new JMenuItem(showTiles ? "Hide tiles" : "Show tiles");
                miShowTiles.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The new setting shows on the next capture, because enhanceScreenshot
                        // only runs from showImage.
                        showTiles = !showTiles;
                        saveData();
                    }
                });
                menu.add(miShowTiles);
                menu.addSeparator();
                JMenuItem miDeleteLabels = new JMenuItem("Delete all labels");
                miDeleteLabels.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteLabels();
                    }
                });
                menu.add(miDeleteLabels);
            }
        });

        surface.addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
            }

            public void mouseMoved(MouseEvent e) {
                surfaceMouseMove(e);
            }
        });
        surface.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                surfaceMouseMove(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                activateShape(null);
            }
        });

        frame = new JFrame();
        frame.getContentPane().setLayout(new LetterLayout("I", "L", "S", "S").setBorder(3).setSpacing(3));
        frame.getContentPane().add("S", surface);
        frame.getContentPane().add("I", infoPanel);
        frame.getContentPane().add("L", labelPanel);
        frame.pack();
        frame.setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Puts the window at the bottom-right of the screen, 8 pixels from the right edge and 40
        // from the bottom.
        frame.setLocation(screenSize.width - frame.getWidth() - 8, screenSize.height - frame.getHeight() - 40);
        frame.setAlwaysOnTop(true);
        frame.setVisible(true);
        // Runs only after the frame and labels exist, since newImage sets the title, the colour
        // swatch and the guessed label.
        newImage(image);
        // From here the timer calls update every updateDelay milliseconds.
        new SwingTimerHelper(this, updateDelay).installOn(surface);
    }

    private void surfaceMouseMove(MouseEvent e) {
        // Null until an image has been analysed.
        TilesAnalysis tilesAnalysis = analysis.getTilesAnalysis();
        if (tilesAnalysis == null) {
            return;
        }
        Tiles tiles = tilesAnalysis.getTiles();
        // Example: tile size 8 and a mouse at (37, 20) select tile column 4, row 2. Positions
        // outside the grid clear the outline.
        int x = e.getX() / tiles.getTileSize();
        int y = e.getY() / tiles.getTileSize();
        if (x >= 0 && y >= 0 && x < tiles.getCols() && y < tiles.getRows()) {
            activateShape(tilesAnalysis.getShape(x, y));
        } else {
            activateShape(null);
        }
    }

    private void renderSurfaceOverlays(Graphics2D g) {
        if (activeShape != null) {
            int tileSize = analysis.getTilesAnalysis().getTiles().getTileSize();
            List<Point> tiles = activeShape.getTiles();
            g.setColor(Color.gray);
            for (Point p : tiles) {
                // One pixel smaller than the tile, so each outline stays inside its own tile.
                g.drawRect(p.x * tileSize, p.y * tileSize, tileSize - 1, tileSize - 1);
            }
        }
    }

    private void activateShape(TileShape shape) {
        // Compares by reference and repaints only on a change, so moving within one shape causes
        // no repaint.
        if (shape != activeShape) {
            activeShape = shape;
            surface.repaint();
        }
    }

    private void loadData() {
        classData = ClassData.get(this);
        classDataAssociator = classData.subTree("associator");
        associator.fromTree(classDataAssociator);
        showTiles = classData.getBool("showTiles", showTiles);
    }

    private void saveData() {
        // The whole label map is rebuilt into its subtree and the flag is set before a single
        // save.
        classDataAssociator.set(associator.toTree());
        classData.setBool("showTiles", showTiles);
        classData.save();
    }

    private void deleteLabels() {
        associator.clear();
        saveData();
    }

    public void update() {
        try {
            RGBImage rgbImage = makeScreenshot();
            newImage(rgbImage);
        } catch (Throwable t) {
            // A failed capture or analysis is recorded here instead of propagating out of the
            // timer callback.
            Errors.add(t);
        }
    }

    private void newImage(RGBImage image) {
        this.image = image;
        showImage(image);
        // The reads below depend on this call, since the analysis clears its cached results for
        // each new image.
        analysis.newImage(image);

        double percentage = analysis.getDifferencePercentage();
        // Truncated, so 12.7 shows as "12% movement"; the first capture shows 0.
        String info = (int) percentage + "% movement";

        RGB mostFrequentColor = analysis.getDominantColor();
        frame.setTitle(info + " | Tinybrain Live Screenshot");
        lblDominantColor.setBackground(mostFrequentColor.getColor());

        String label = associator.get(makeAnalysisKey());
        lblGuessedLabel.setText(label == null ? "?" : label);
    }

    private String makeAnalysisKey() {
        // Screens whose dominant colour falls in the same histogram bin share one key, and so one
        // label.
        return analysis.getDominantColor().getHexString();
    }

    private void showImage(RGBImage image) {
        // Only this display copy is resized and enhanced; the analysis receives the capture passed
        // to newImage.
        image = resizeScreenshot(image);
        enhanceScreenshot(image);
        surface.setImage(image);
    }

    private void enhanceScreenshot(RGBImage image) {
        if (showTiles) {
            ScreenshotEnhancement.paintDominantColorBoxes(image, 8, 8);
        }
    }

    private static RGBImage resizeScreenshot(RGBImage rgbImage) {
        int newWidth = 256;
        // Keeps the aspect ratio: a 1920 by 1080 screen becomes 256 by 144.
        int newHeight = (int) ((double) newWidth / rgbImage.getWidth() * rgbImage.getHeight());
        rgbImage = ImageProcessing.resize(rgbImage, newWidth, newHeight, new AvgPixelMixer());
        return rgbImage;
    }

    private static RGBImage makeScreenshot() throws AWTException {
        Robot robot = new Robot();
        // Captures from the top-left corner at the size the default toolkit reports for the
        // screen.
        Rectangle rect = new Rectangle(new Point(0, 0), Toolkit.getDefaultToolkit().getScreenSize());
        BufferedImage image = robot.createScreenCapture(rect);
        return new RGBImage(image);
    }

}
