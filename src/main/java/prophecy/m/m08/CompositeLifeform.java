/*
 * A lifeform built from parts that are idled along with it and whose logs and statuses appear in
 * its own. Parts are kept in the order they were added, and that order drives both the idling and
 * the status text.
 */
package prophecy.m.m08;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class CompositeLifeform extends Lifeform {
    private List<Lifeform> parts = new ArrayList<Lifeform>();

    // TODO What if I want to remove a part?
    public void addPart(Lifeform part) {
        // From then on, each message the part logs also reaches this composite's logger.
        part.setLogger(new MuxLogger(part.getLogger(), getLogger()));
        parts.add(part);
    }

    public List<Lifeform> getParts() {
        return parts;
    }

    @Override
    public void idleImpl() {
        super.idleImpl();
        for (Lifeform part : parts)
            part.idle();
    }

    // TODO Do the same for visualize().
    @Override
    public String getStatus() {
        List<String> stati = new ArrayList<String>();
        for (Lifeform part : parts)
            stati.add(part.getStatus());
        return StringUtil.join("; ", stati);
    }
}
