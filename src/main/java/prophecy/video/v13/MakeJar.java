/*
 * Packages the program into a standalone jar, with LiveScreenshotMain as its entry class.
 */
package prophecy.video.v13;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class MakeJar {

    public static void main(String[] args) throws IOException {
        ProphecyJarMaker.makeJar("standalone/TinybrainLiveScreenshot.jar", LiveScreenshotMain.class);
    }

}
