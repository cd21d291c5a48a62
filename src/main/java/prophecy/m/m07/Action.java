package prophecy.m.m07;

import prophecy.common.NamedObject;

/**
 * A thing that an object can do.
 */
public class Action extends NamedObject {
    /**
     * The name identifies the action; perform does nothing unless overridden.
     */
    public Action(String name) {
        super(name);
    }

    public void perform() {
    }
}
