package prophecy.m.m14;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import prophecy.common.lifeform.Lifeform;

/**
 * This lifeform updates the frame icon of a JFrame
 * (it reads the icon of the iconSource)
 * and calls setIconImage.
 */
public class FrameIconUpdater  extends Lifeform {
    private Lifeform iconSource;

    private Icon lastIcon;
    
    private JFrame frame;

    public FrameIconUpdater(Lifeform iconSource) {
        this.iconSource = iconSource;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Checked on each idle turn; the frame icon is only reset when the source returns a different
     * icon instance.
     */
    protected void idleImpl() {
        if (frame != null) {
            // The source's icon must be an ImageIcon or null, since the frame needs an Image.
            ImageIcon icon = (ImageIcon) iconSource.getIcon();
            if (icon != lastIcon) {
                lastIcon = icon;
                frame.setIconImage(icon == null ? null : icon.getImage());
            }
        }
    }
}
