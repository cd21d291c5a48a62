/*
 * Runs the Blurry Vision sheet inside an applet, setting ImageSet.applet first, before the
 * application's constructor runs and loads its starting image.
 */
package prophecy.video.v09;

import java.applet.Applet;

import prophecy.common.image.ImageSet;

public class V09Applet extends Applet {
    @Override
    public void init() {
        ImageSet.applet = this;
        V09BlurryVision application = new V09BlurryVision();
        add(application.getSheet().getPanel());
    }
}
