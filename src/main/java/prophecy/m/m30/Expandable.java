package prophecy.m.m30;

/**
 * Something that can be expanded into another object.
 */
public interface Expandable
{
    /**
     * Expands this object.
     * @return the expansion
     */
    Object expand();
}
