/*
 * Checks three helpers. A Bus passes each message to all its current receivers in the order they
 * were added. Attachments keeps values per object identity rather than per equals. A Flag releases
 * waiting threads and runs its callbacks when it is raised.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventsTest {
    @Test
    public void busDeliversToEveryReceiver() {
        final List<String> got = new ArrayList<String>();
        // This receiver takes Object, and the bus accepts it next to a String receiver.
        Port<Object> one = new Port<Object>() { public void receive(Object m) { got.add("1" + m); } };
        Port<String> two = new Port<String>() { public void receive(String m) { got.add("2" + m); } };
        Bus<String> bus = new Bus<String>();
        Sender<String> sender = bus;
        sender.addReceiver(one);
        sender.addReceiver(two);
        bus.receive("a");
        sender.removeReceiver(one);
        bus.receive("b");
        assertEquals(List.of("1a", "2a", "2b"), got);
    }

    interface Visual {}

    static class Picture implements Visual {}

    @Test
    public void attachmentsArePerObject() {
        // The two empty lists are equal but not the same object, so finding nothing on equalHost
        // shows that attachments are keyed by identity.
        List<String> host = new ArrayList<String>(), equalHost = new ArrayList<String>();
        Picture picture = new Picture();
        Attachments.add(host, picture);
        assertSame(picture, Attachments.get(host, Picture.class));
        assertNull(Attachments.get(equalHost, Picture.class));
        assertSame(picture, Attachments.find(host, Visual.class));
        // find also looks at the object itself, so a Picture is found as its own Visual.
        assertSame(picture, Attachments.find(picture, Visual.class));
        Attachments.set(host, "owner2", String.class);
        assertEquals("owner2", Attachments.get(host, String.class));
        Attachments.remove(host, Picture.class);
        assertNull(Attachments.get(host, Picture.class));
    }

    @Test(timeout = 5000)
    public void flagWakesWaitersAndRunsOnRaise() throws Exception {
        final Flag flag = new Flag();
        final List<String> ran = new ArrayList<String>();
        flag.onRaise(new Runnable() { public void run() { ran.add("later"); } });
        Thread waiter = new Thread() { public void run() { flag.waitUntilUp(); } };
        waiter.start();
        // This waits 50 ms with no one raising the flag, so it returns with the flag still down.
        flag.waitUntilUp(50);
        assertFalse(flag.isUp());
        flag.raise();
        waiter.join(4000);
        assertFalse(waiter.isAlive());
        // A callback added after the raise runs at once on this thread, which fixes the order in
        // the list.
        flag.onRaise(new Runnable() { public void run() { ran.add("at once"); } });
        assertEquals(List.of("later", "at once"), ran);
    }
}
