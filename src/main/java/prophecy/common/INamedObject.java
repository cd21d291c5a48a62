package prophecy.common;

/** An object that has a name.
 *
 */
public interface INamedObject {

    String getName();
}
