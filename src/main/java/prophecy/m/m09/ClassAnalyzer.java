/*
 * A worker that tallies the class names of a list's elements into a model. Its one activity feeds
 * each element's class name to a BaseWatcher, stores the resulting model, marks the job done and
 * clears the activity. getModel returns null until then, and ListAnalyzer polls for that change.
 */
package prophecy.m.m09;

import cytaren.util.ObjectUtil;

import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.m.m02.BaseWatcher;
import prophecy.m.m02.Model;

/**
 * Finds the class of list elements.
 */
public class ClassAnalyzer extends Worker {
    private List<Object> list;

    private Model<String> model;

    public ClassAnalyzer(List<Object> list) {
        this.list = list;
        setJobDescription("Analyze element classes");
        setActivity(new Analyze());
    }

    private class Analyze extends Activity {
        @Override
        protected void runOnce() {
            BaseWatcher<String> watcher = new BaseWatcher<String>();
            for (Object o : list)
                watcher.feed(o.getClass().getName());
            model = watcher.getModel();
            setStatus(ObjectUtil.nice(model));
            setJobDone();
            setActivity(null);
        }
    }

    public Model<String> getModel() {
        return model;
    }
}
