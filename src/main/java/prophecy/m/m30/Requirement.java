package prophecy.m.m30;

public interface Requirement
{
    /**
     * Checks whether this requirement is met.
     *
     * @return true if the requirement is met.
     */
    boolean isMet();
}
