package prophecy.m.m13;

/**
 * Marker class used as the root tag of the property trees built by
 * SaveProperties.
 */
public class BeanBuilder {
}
