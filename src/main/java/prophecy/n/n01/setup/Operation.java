/*
 * One step that changes a workspace's value when run on it.
 */
package prophecy.n.n01.setup;

public interface Operation {

  void run(Workspace workspace);

}
