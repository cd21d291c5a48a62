package prophecy.m.m30;

import java.util.ArrayList;
import java.util.List;

public class Pipe implements Feedable
{
    private List<Feedable> receivers;

    public Pipe()
    {
        receivers = new ArrayList<Feedable>();
    }

    /**
     * Feeds an object to all receivers in turn.
     *
     * @param object object to feed
     */
    public void feed(Object object)
    {
        // Receivers run in the order they were added; an exception stops the rest.
        for (Feedable receiver : receivers)
            receiver.feed(object);
    }

    public void addReceiver(Feedable receiver)
    {
        receivers.add(receiver);
    }
}
