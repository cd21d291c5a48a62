package prophecy.m.m07;

import prophecy.common.NamedObject;

/**
 * Interface on a device for observing an outside substrate.
 */
public class Sensor extends NamedObject {
    /**
     * The name identifies the sensor; no behavior beyond naming.
     */
    public Sensor(String name) {
        super(name);
    }
}
