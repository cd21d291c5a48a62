/*
 * A composite lifeform whose single part manages numbered directories under the given path.
 */
package prophecy.m.m08;

public class Blog extends CompositeLifeform {
    public Blog(String dir) {
        addPart(new AutonumDirsManager(dir));
    }
}
