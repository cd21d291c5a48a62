/*
 * Starts a window that shows a NeighborsSurface for an image from the data directory, together
 * with controls for its drawing options. The slider edits the surface's minimum similarity in
 * hundredths, and the two checkboxes switch diagonal neighbors and the image background. Dropping
 * a file on the surface loads it as the new image through handleDrop. Each control is seeded from
 * the surface's current getter value, so the surface is configured before the controls are built.
 */
package prophecy.video.v04;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.image.RGBImage;

public class V04
{

    public static void main(String[] args)
    {
        // Setup panels
        JPanel panel = new JPanel(new LetterLayout("C", "S", "S").setBorder(10).setSpacing(10));
        // Each add call on this panel below passes one of the letters in this spec as its
        // constraint.
        JPanel controlPanel = new JPanel(new LetterLayout("IDsSS").setSpacing(10));
        final NeighborsSurface surface = new NeighborsSurface(RGBImage.load(Prophecy.dataDir()+"jazztracking/jazzfeuer1.jpg"));
        // Set before the slider is built, since the slider reads it for its starting position.
        surface.setMinSimilarity(-0.15);
        panel.add("S", surface);

        // Add minsimilarity slider
        final JSlider slider = new JSlider(-50, 0, 0);
        // Slider units are hundredths of minSimilarity, so the -50 to 0 range covers -0.5 to 0.
        slider.setValue((int)(surface.getMinSimilarity() / 0.01));
        slider.setMajorTickSpacing(5);
        slider.setPaintTicks(true);
        slider.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Only the value at release is applied, so dragging does not repaint at each
                // intermediate position.
                if (!slider.getValueIsAdjusting()) {
                    surface.setMinSimilarity(slider.getValue() * 0.01);
                }
            }
        });
        controlPanel.add("s", new JLabel("Brightness:"));
        controlPanel.add("S", slider);

        // Add diagonal checkbox
        final JCheckBox diagonal = new JCheckBox("diagonal", surface.getDiagonal());
        diagonal.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                surface.setDiagonal(diagonal.isSelected());
            }
        });
        controlPanel.add("D", diagonal);

        // Add show image checkbox
        final JCheckBox showImage = new JCheckBox("image", surface.getShowImage());
        showImage.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                surface.setShowImage(showImage.isSelected());
            }
        });
        controlPanel.add("I", showImage);

        // Add drop support
        new DropTarget(surface, new DropTargetAdapter()
        {
            public void drop(DropTargetDropEvent evt)
            {
                handleDrop(evt, surface);
            }
        });

        // Add control panel
        panel.add("C", controlPanel);
        SurfaceUtil.showAsMain("V04", panel);
    }

    /**
     * Accepts the first file-list flavor offered, loads the first File in that list into the
     * surface and returns; every flavor seen is printed on the way.
     */
    private static void handleDrop(DropTargetDropEvent evt, NeighborsSurface surface)
    {
        try {
            Transferable tr = evt.getTransferable();
            DataFlavor[] flavors = tr.getTransferDataFlavors();
            for (DataFlavor flavor : flavors) {
                System.out.println("flavor: " + flavor);
                if (flavor.isFlavorJavaFileListType()) {
                    // Got a list of files; accept and process
                    evt.acceptDrop(evt.getDropAction());
                    List list = (List) tr.getTransferData(flavor);
                    evt.dropComplete(true);
                    for (Object file1 : list) {
                        if (file1 instanceof File) {
                            File f = (File) file1;
                            RGBImage image = RGBImage.load(f);
                            surface.setImage(image);
                            // Only the first File entry is used; a list holding no File still ends
                            // the drop here, after it was accepted and marked complete.
                            return;
                        }
                    }
                    return;
                }
            }
            // No file-list flavor was offered, so control falls through to the rejection below.
            System.out.println("Unknown data flavor");
        }
        catch (Throwable t) {
            // Any failure, including an image load error, is passed to Errors.add, and the drop is
            // then rejected.
            Errors.add(t);
        }

        // if we get here, we failed; reject
        evt.rejectDrop();
    }
}
