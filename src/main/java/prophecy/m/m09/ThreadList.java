/*
 * A lifeform that counts the threads in the JVM every 2 seconds and shows the total as its status.
 * scan climbs to the root thread group, resets the count and walks the tree of groups, adding each
 * group's own threads.
 */
package prophecy.m.m09;

import cytaren.util.StringUtil;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.ProphecyEnv;

public class ThreadList extends Lifeform {
    private int count;

    public ThreadList() {
        setActivity(new Repeat(2, new Scan()));
    }

    private void scan() {
        ThreadGroup root = findRootGroup();
        count = 0;
        visit(root, 0);
        setStatus(StringUtil.n(count, "thread") + " in VM");
    }

    private void visit(ThreadGroup group, int level) {
        int numThreads = group.activeCount();
        // activeCount is only an estimate, so the array gets twice that room, and enumerate
        // returns how many threads it actually copied.
        Thread[] threads = new Thread[numThreads * 2]; 
        // Enumerating without recursion counts each thread once, because subgroups are visited
        // separately below.
        numThreads = group.enumerate(threads, false);
        System.out.println("ThreadGroup: " + group + " (" + numThreads + ")");
        count += numThreads;

        int numGroups = group.activeGroupCount();
        ThreadGroup[] groups = new ThreadGroup[numGroups * 2];
        numGroups = group.enumerate(groups, false);
        for (int i = 0; i < numGroups; i++)
            visit(groups[i], level + 1);
    }

    private ThreadGroup findRootGroup() {
        ThreadGroup root = Thread.currentThread().getThreadGroup().getParent();
        while (root.getParent() != null)
            root = root.getParent();
        return root;
    }

    public static void main(String[] args) {
        ProphecyEnv env = new ProphecyEnv("ThreadList");
        env.addInhabitant(new ThreadList());
        env.showMainFrame();
    }

    public class Scan extends Activity {
        @Override
        protected void idleImpl() throws Exception {
            scan();
        }
    }
}
