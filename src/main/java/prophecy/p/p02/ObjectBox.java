package prophecy.p.p02;

/**
 * Live representation of an object in the object database.
 */
public class ObjectBox
{
}
