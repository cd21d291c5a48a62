package prophecy.common.lifeform;

import cytaren.util.ObjectUtil;

/**
 * A lifeform that holds one object and shows it as its description.
 */
public class Box extends Lifeform {
    private Object content;

    public Box() {
    }

    public Box(Object content) {
        this.content = content;
    }

    /**
     * Synchronized so a value set by one thread is seen by a get in another.
     */
    public synchronized Object get() {
        return content;
    }

    public synchronized void set(Object content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return ObjectUtil.nice(get());
    }
}
