package prophecy.joe.joe07;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import liburbi.UClient;
import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.joe.joe02.MarySpeech;
import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.JoeUI;

/**
 * Joe07, "Pet me": watches the touch sensors on its head, chin and back, and answers being petted
 * with its actions: petted on the head it wags its tail and thanks, on the chin it nods, on the
 * back it wags its tail.
 */
public class Joe07 extends AbstractJoe implements UCallbackListener {
    private static final String[] SENSORS = {"headSensor", "chinSensor", "backSensorM"};
    /**
     * put returns the previous value, which is how a new touch is told apart from one that is
     * held.
     */
    private Map<String, Boolean> touched = new ConcurrentHashMap<String, Boolean>();
    private MarySpeech speech;

    public Joe07(JoeUI ui, UClient client) {
        super(ui, client);
        speech = new MarySpeech(aibo);
        addAction("Say thanks", new Runnable() {
            public void run() {
                speech.say("Danke!");
            }
        });
        ui.setActions(actions);
        for (String sensor : SENSORS) {
            aibo.setCallback(this, sensor);
            // The loop is named sensor + "loop" so dispose can stop it. It sends the value four
            // times a second under the tag the callback was set for.
            aibo.send(sensor + "loop: every (250) " + sensor + ": " + sensor + ".val, ");
        }
        showHealth();
        ui.showAction("Waiting to be petted");
        startCamera(2);
    }

    /** A sensor's value, four times a second. */
    public void actionPerformed(URBIEvent event) {
        // Any value above 0 counts as touched; a message that is not a number throws
        // NumberFormatException.
        boolean now = Double.parseDouble(event.getMessage()) > 0;
        Boolean before = touched.put(event.getTag(), now);
        // Only the change to touched triggers, so a held touch fires once. The first value seen
        // counts as a change, since before is null.
        if (now && !Boolean.TRUE.equals(before)) pettedOn(event.getTag());
    }

    private void pettedOn(String sensor) {
        if (sensor.equals("headSensor")) {
            // Both are queued and run in this order on the actions thread.
            actions.perform("Wag tail");
            actions.perform("Say thanks");
        } else if (sensor.equals("chinSensor")) {
            actions.perform("Nod");
        } else {
            // Reached only by backSensorM.
            actions.perform("Wag tail");
        }
    }

    protected void collectIssues(List<String> issues) {
        speech.collectIssues(issues);
    }

    public void dispose() {
        for (String sensor : SENSORS) {
            // The loop is stopped and the callback removed before super.dispose closes the camera
            // and the UI.
            aibo.send("stop " + sensor + "loop;");
            aibo.deleteCallback(sensor);
        }
        super.dispose();
    }
}
