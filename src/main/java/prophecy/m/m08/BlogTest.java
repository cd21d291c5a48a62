/*
 * Launches an environment with one Blog rooted at blogtest in the memory directory and shows it in
 * a main frame.
 */
package prophecy.m.m08;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.ProphecyEnv;

public class BlogTest {
    public static void main(String[] args) {
        ProphecyEnv env = new ProphecyEnv("BlogTest");
        env
                .addInhabitant(new Blog(Prophecy.memoryDir() + "blogtest"));
        env.showMainFrame();
    }
}
