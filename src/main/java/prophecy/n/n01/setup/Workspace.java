/*
 * Holds a string value and can be copied with clone.
 */
package prophecy.n.n01.setup;

public interface Workspace {

  String getValue();

  Workspace clone();

}
