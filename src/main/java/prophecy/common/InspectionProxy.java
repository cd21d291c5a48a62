package prophecy.common;

/**
 * Tells the inspector to show another object in its place.
 */
public interface InspectionProxy {
    /**
     * The inspector shows the children of the returned object in the proxy's place.
     */
    Object getObject();
}
