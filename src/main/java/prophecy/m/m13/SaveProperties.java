package prophecy.m.m13;

import cytaren.util.GUIUtil;
import cytaren.util.StringUtil;
import cytaren.util.SwingTimerHelper;
import cytaren.util.TextView;
import cytaren.util.Tree;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prophecy.common.gui.Form;
import prophecy.common.gui.Sheet;
import prophecy.m.m12.CalculatorStats;

/**
 * This class knows how to persist state, but it has no means of unpersisting.
 * Reflection is used to get the list of getters (to allow the user to choose
 * properties to persist) and to persist them (properties are put into a Tree).
 */
public class SaveProperties extends Sheet implements Runnable {
    /** Object which we are storing */
    private Object object;
    
    private Map<Property,JCheckBox> checkboxes;
    
    /** TextView displaying the resulting tree */
    private TextView tvResult;

    public SaveProperties(Object object) {
        super("Save properties of " + object);
        this.object = object;
        addComponent(new JLabel("Class: " + object.getClass().getSimpleName()));
        addBlueHeading("Properties");
        List<Property> properties = findProperties(object);
        Form form = new Form();
        checkboxes = new HashMap<Property,JCheckBox>();
        for (Property property : properties) {
            JCheckBox checkBox = new JCheckBox("persist", true);
            form.addRow(property.getName() + " (" + property.getType() + ")",
                    checkBox);
            checkboxes.put(property, checkBox);
            checkBox.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // Toggling any checkbox rebuilds the tree at once instead of waiting for the
                    // timer.
                    run();
                }
            });
        }
        addComponent(form);
        tvResult = new TextView();
        GUIUtil.setMinimumHeight(tvResult, 200);
        addComponent(tvResult);
        // Rebuilds the result view every 500 ms, so changes to the object show without a checkbox
        // toggle.
        new SwingTimerHelper(this, 500).installOn(panel);
        }

    /** Find all 'properties' of that object, i.e. all getters */
    private List<Property> findProperties(Object object) {
        List<Property> properties = new ArrayList<Property>();
        if (object == null) return properties;

        // Only methods declared on the object's own class are listed, including private ones;
        // inherited getters are skipped.
        Method[] methods = object.getClass().getDeclaredMethods(); // declaredMethods will also find private methods!
        for (Method method : methods) {
            String prefix = null;
            if (method.getName().startsWith("get")) prefix = "get";
            else if (method.getName().startsWith("is")) prefix = "is";
            // A getter takes no arguments; isEmpty is excluded so it is not taken as a property
            // named "empty".
            if (prefix != null &&
                method.getParameterTypes().length==0 &&
                !method.getName().equals("isEmpty")) {
                // Strips the prefix and lowercases the first letter, e.g. getThanksCounter becomes
                // thanksCounter.
                String s = StringUtil.firstToLower(method.getName().substring(prefix.length()));
                properties.add(new Property(s, method));
            }
        }
        return properties;
    }

    public static void main(String[] a) {
        GUIUtil.showMainFrame(new SaveProperties(new CalculatorStats()).asFrame());
    }

    public void run() {
        Tree tree = new Tree(BeanBuilder.class);
        tree.add("class", object.getClass().getName());
        // HashMap order is not stable, so property order in the output tree can vary between runs.
        for (Property p : checkboxes.keySet()) {
            // Values are stored as their string form, which is why the tree cannot be turned back
            // into the object.
            if (checkboxes.get(p).isSelected()) tree.add(p.getName(), String.valueOf(p.getValue(object)));
        }
        tvResult.setText(TextView.nlToBrWithIndent(tree.toMultiLineString()));
	}
}
