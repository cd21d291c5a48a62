/*
 * Obstacle marking a directory that already contains a manager.inf file.
 */
package prophecy.t.t01;

import prophecy.t.t02.Obstacle;

public class AlreadyManaged extends Obstacle {
}
