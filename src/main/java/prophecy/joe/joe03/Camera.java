/*
 * Streams images from the Aibo camera over URBI and hands each decoded frame to lastImage and to
 * the CameraListeners. The constructor sends the camera settings. startCapture registers this
 * object for the "cam" tag and starts a named loop that reads camera.val at a fixed period.
 * changeSpeed restarts that loop with a new period, and stopCapture stops it and removes the
 * callback. Each event's bytes are decoded through ImageUtilitiesFixed, whose static width and
 * height are first set from the event.
 */
package prophecy.joe.joe03;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.common.Var;
import prophecy.common.image.RGBImage;
import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe04.ImageUtilitiesFixed;

/** Connects to the Aibo camera.
 *
 */
public class Camera implements UCallbackListener {
    private Aibo aibo;
    private Var<RGBImage> lastImage = new Var<RGBImage>();
    private List<CameraListener> listeners = new ArrayList<CameraListener>();
    /**
     * These fields are volatile so that getters on other threads see the values last written by
     * actionPerformed or setSpeed.
     */
    private volatile int width;
    private volatile int height;
    private volatile double speed;

    public Camera(Aibo aibo) {
        this.aibo = aibo;
        aibo.send("camera.resolution = 0;camera.format = 1;camera.jpegfactor = 75;");
    }
    
    /**
     * @param picsPerSecond number of images to capture per second
     */
    public void startCapture(double picsPerSecond) {
        aibo.setCallback(this, "cam");
        // The period in ms is 1000/picsPerSecond, truncated: 1 picture per second gives every
        // (1000), and 3 gives every (333).
        aibo.send("camloop: every ("+((int)(1000.0/picsPerSecond))+") cam: camera.val, ");
        setSpeed(picsPerSecond);
    }
    
    public void changeSpeed(double picsPerSecond) {
        // The old loop is stopped before a new one starts under the same name, so only one camloop
        // runs.
        aibo.send("stop camloop; camloop: every ("+((int)(1000.0/picsPerSecond))+") cam: camera.val, ");
        setSpeed(picsPerSecond);
    }
    
    private void setSpeed(double picsPerSecond) {
        this.speed = picsPerSecond;
        // Listeners are told about every speed change, including the first one from startCapture.
        for (CameraListener listener : listeners) listener.speedChanged();
    }
    
    public void actionPerformed(URBIEvent event) {
        if (event.getBinBuffer() == null) return;
        width = event.getWidth();
        height = event.getHeight();
        // ensure that the static image loading parameters in it are set for this image size
        ImageUtilitiesFixed.setWidth(width);
        ImageUtilitiesFixed.setHeight(height);
        Image im = ImageUtilitiesFixed.blockingLoad(event.getBinBuffer());
        // Frames that fail to decode are dropped without notifying anyone, and lastImage keeps the
        // previous frame.
        if (im != null) {
            BufferedImage buffer = ImageUtilitiesFixed.makeBufferedImage(im);
            RGBImage image = new RGBImage(buffer, null);
            lastImage.set(image);
            for (CameraListener listener : listeners) listener.imageReceived(image);
        }
    }

    public Var<RGBImage> getLastImage() {return lastImage;}
    public void addCameraListener(CameraListener listener) {listeners.add(listener);}

    public void stopCapture() {
        aibo.send("stop camloop;");
        aibo.deleteCallback("cam");
    }

    public int getImageWidth() {return width;}

    public int getImageHeight() {return height;}
    
    public double getSpeed() {return speed;}
}
