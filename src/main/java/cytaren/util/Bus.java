package cytaren.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each message it receives on to all its receivers, in the order they were added.
 */
public class Bus<A> implements Sender<A>, Port<A> {
    /**
     * Copy on write, so receivers can be added or removed during receive; that pass still reaches
     * everyone present when it began.
     */
    private final List<Port<? super A>> receivers = new CopyOnWriteArrayList<Port<? super A>>();

    public void addReceiver(Port<? super A> receiver) {
        receivers.add(receiver);
    }

    /**
     * Removes only the first receiver equal to this one.
     */
    public void removeReceiver(Port<? super A> receiver) {
        receivers.remove(receiver);
    }

    public void receive(A message) {
        for (Port<? super A> receiver : receivers)
            receiver.receive(message);
    }
}
