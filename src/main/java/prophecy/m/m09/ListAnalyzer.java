/*
 * A worker that analyzes a list inside its own environment and reports the outcome. The
 * constructor copies the list, creates a live environment that it leads, and adds a ClassAnalyzer
 * that shares the copy. Its CollectingResults activity waits for that analyzer's model, after
 * which writeReport includes the element class. Its panel is a JReport that refreshes from
 * writeReport.
 */
package prophecy.m.m09;

import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m02.Model;
import prophecy.m.m02.Stable;
import prophecy.m.m02.Typewriter;
import prophecy.m.m03.HousePanel;

public class ListAnalyzer extends Worker implements Reporter {
    private List<Object> list;

    private Environment environment;

    private ClassAnalyzer classAnalyzer;
    
    private Model<String> classModel;

    public ListAnalyzer(List list) {
        // Both the report and the ClassAnalyzer work on this copy, so later changes to the
        // caller's list do not reach the analysis.
        this.list = new ArrayList<Object>(list);
        setJobDescription("Analyze list");

        environment = new LiveEnvironment("List Analyzer House");

        environment.addInhabitant(this);
        environment.setLeader(this);

        classAnalyzer = new ClassAnalyzer(this.list);
        environment.addInhabitant(classAnalyzer);

        setActivity(new CollectingResults());
    }

    public static void analyze(List list) {
        new HousePanel(new ListAnalyzer(list).getEnvironment()).showFrame();
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public boolean wantsToLead() {
        return true;
    }

    @Override
    public JComponent visualize() {
        return new JReport(this);
    }

    public Typewriter writeReport() {
        Typewriter typewriter = new Typewriter();
        typewriter.addHeading("Task");

        typewriter
                .addLine("Analyzing list: "
                        + typewriter.cut(ObjectUtil.nice(list), 100));

        typewriter.addHeading("Results");

        typewriter.addLine("List length: " + list.size());
        if (classModel != null)
            typewriter.addLine("Element class: " + renderModel(classModel));

        return typewriter;
    }

    private String renderModel(Model<String> model) {
        // A stable model is shown as its single value, for example java.lang.String for a list of
        // strings; any other model is shown through ObjectUtil.nice.
        if (model instanceof Stable) {
            Stable<String> stable = (Stable<String>) model;
            if (stable.isStable())
                return stable.getValue();
        }
        return ObjectUtil.nice(model);
    }

    private class CollectingResults extends Activity {
        @Override
        protected void idleImpl() {
            // Checked on each idle step. The model is null until ClassAnalyzer has run; once it
            // appears, it is copied, the job is marked done and this activity ends.
            if (classAnalyzer != null && classAnalyzer.getModel() != null) {
                classModel = classAnalyzer.getModel();
                setJobDone();
                done();
            }
        }
    }
}
