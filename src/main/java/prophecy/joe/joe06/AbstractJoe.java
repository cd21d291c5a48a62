package prophecy.joe.joe06;

import java.util.ArrayList;
import java.util.List;

import liburbi.UClient;

import prophecy.common.image.RGBImage;
import prophecy.joe.joe03.Camera;
import prophecy.joe.joe03.CameraListener;

/**
 * A program that lives in the Aibo: it drives the robot and reports to its UI. Subclasses add
 * their own behaviour; the robot's common actions (look ahead, nod, wag the tail) are there for all.
 */
public abstract class AbstractJoe {
    protected JoeUI ui;
    protected Aibo06 aibo;
    /**
     * Made in the field initializer so that addAction can be used in the constructor.
     */
    protected Actions06 actions = new Actions06();
    protected Camera camera;

    public AbstractJoe(JoeUI ui, UClient client) {
        this.ui = ui;
        aibo = new Aibo06(client);
        addAction("Look ahead", new Runnable() {
            public void run() {
                aibo.getHead().normalPosition();
            }
        });
        addAction("Nod", new Runnable() {
            public void run() {
                // n = 0 sends time:0, so the head jumps, and the 400 ms sleep holds it there
                // before it goes back.
                aibo.getHead().tiltRelN(0.5, 0);
                sleep(400);
                aibo.getHead().tiltRelN(-0.5, 0);
            }
        });
        addAction("Wag tail", new Runnable() {
            public void run() {
                aibo.wagTail(3);
            }
        });
        // Sent here with the common actions only. Subclasses call setActions again after adding
        // theirs.
        ui.setActions(actions);
    }

    /** The action tells the UI when it starts. */
    protected void addAction(final String name, final Runnable action) {
        actions.add(name, new Runnable() {
            public void run() {
                // Shown on the actions thread just before the action runs.
                ui.showAction(name);
                action.run();
            }
        });
    }

    /** Starts the camera; its pictures go to the UI and to imageReceived. */
    protected void startCamera(double picsPerSecond) {
        camera = new Camera(aibo);
        camera.addCameraListener(new CameraListener() {
            public void imageReceived(RGBImage image) {
                // imageReceived runs before the UI gets the picture, so anything it draws into the
                // picture is shown.
                AbstractJoe.this.imageReceived(image);
                ui.showCameraImage(image);
            }

            public void speedChanged() {
                ui.showCameraSpeed((int) Math.round(camera.getSpeed()));
            }
        });
        // The listener is attached before capture starts.
        camera.startCapture(picsPerSecond);
    }

    /** Called on the camera's thread for each picture. */
    protected void imageReceived(RGBImage image) {
    }

    /** Tells the UI what keeps the Joe from working fully ("OK" if nothing). */
    protected void showHealth() {
        List<String> issues = new ArrayList<String>();
        collectIssues(issues);
        // Two issues are shown as "a; b".
        ui.showHealth(issues.isEmpty() ? "OK" : String.join("; ", issues));
    }

    protected void collectIssues(List<String> issues) {
    }

    public void dispose() {
        // camera is null if startCamera never ran.
        if (camera != null) camera.stopCapture();
        actions.dispose();
        ui.dispose();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
