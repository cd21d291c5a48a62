/*
 * Holds a flat list of RGB eye crops, filled either by clipping each annotated eye rectangle out
 * of its image or by adding ready images. The crops are turned into display components: one
 * inspection node per crop at zoom 3, or one panel of all crops at a chosen zoom. Each call builds
 * new surfaces, so it reflects the list as it is then.
 */
package prophecy.video.v03;

import cytaren.util.LetterLayout;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;
import prophecy.video.v02.EyesImage;

/**
 * A set of eye images. Used to collect these from an annotate
 * set of images and then visualize them.
 */
public class EyeExamples implements InspectableParent {
    
    /**
     * Insertion order is kept, and both display methods follow it.
     */
    private List<RGBImage> eyeImages = new ArrayList<RGBImage>();

    public List<RGBImage> getEyeImages() {
        return eyeImages;
    }

    /**
     * Extract and add all eye images from a list of
     * training instances.
     */
    public void add(List<EyesImage> images) {
        for (EyesImage image : images) {
            for (Rectangle r : image.getEyes()) {
                // One crop per rectangle, in annotation order. Images without eyes add nothing.
                eyeImages.add(image.getImage().clip(r));
            }
        }
    }
    
    public List<InspectionNode> getInspectionChildren() {
        List<InspectionNode> children = new ArrayList<InspectionNode>();
        for (RGBImage image : eyeImages) {
            ImageSurface imageSurface = new ImageSurface(image);
            imageSurface.setZoom(3);
            children.add(new InspectionNode(imageSurface));
        }
        return children;
    }
	
	public JComponent displayAll(double zoom) {
		// The surfaces share 10-pixel spacing and a 10-pixel border.
		JPanel panel = new JPanel(LetterLayout.stalactite().setSpacing(10).setBorder(10));
		for (RGBImage image : eyeImages) {
			ImageSurface imageSurface = new ImageSurface(image);
			imageSurface.setZoom(zoom);
			panel.add(imageSurface);
		}
		return panel;
	}

    public void add(RGBImage image) {
        eyeImages.add(image);
    }
}
