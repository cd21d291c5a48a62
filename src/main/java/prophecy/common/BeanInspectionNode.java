/*
 * Adds JavaBean-style children to inspection nodes. Besides the base children, each public
 * non-static method with no parameters whose name starts with get or is is called on the object.
 * Its result, or the exception it raised, becomes a child node of the same kind, named after the
 * property. Lists also get a menu item that passes them to ListAnalyzer.
 */
package prophecy.common;

import cytaren.util.IRunnable;
import cytaren.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import prophecy.common.gui.MenuProvider;
import prophecy.m.m03.Sandbox;
import prophecy.m.m09.ListAnalyzer;

/**
 * Facilitates Inspector
 */
public class BeanInspectionNode extends InspectionNode {
    public BeanInspectionNode(Object object) {
        super(object);
        init();
    }

    public BeanInspectionNode(String label, Object object) {
        super(label, object);
        init();
    }

    private void init() {
        setMenuProvider(new MenuProvider() {
            public List<JMenuItem> getMenuItems()
            {
                List<JMenuItem> items = new ArrayList<JMenuItem>();
                if (getObject() instanceof List) {
                    JMenuItem miAnalyzeList = new JMenuItem("Analyze list");
                    miAnalyzeList.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e)
                        {
                            ListAnalyzer.analyze((List)getObject());
                        }
                    });
                    items.add(miAnalyzeList);
                }
                return items;
            }
        });
    }

    protected ObjectAnalyzer getObjectAnalyzer() {
        return new BeanObjectAnalyzer();
    }

    protected void makeChildren() {
        super.makeChildren();
        // A null object gets only the base children.
        if (object == null) return;

        // getMethods includes inherited public methods, so getClass also yields a class child.
        Method[] methods = object.getClass().getMethods();
        for (final Method method : methods) {
            if ((method.getModifiers() & Modifier.STATIC) == 0) {
                String prefix = null;
                // The prefix test is by name only, so a method such as island would count as an
                // is-method.
                if (method.getName().startsWith("get")) {
                    prefix = "get";
                } else if (method.getName().startsWith("is")) {
                    prefix = "is";
                }
                if (prefix == null) continue;
                if (method.getParameterTypes().length == 0) {
                    // this is an accessor function
                    if (!method.getName().equals("isEmpty")) {
                        // isEmpty is skipped
                        Sandbox sandbox = new Sandbox();
                        // Each getter runs in a Sandbox; if it records an exception, that
                        // exception object becomes the child in place of the result.
                        Object result = sandbox.run(new IRunnable<Object>() {
                            public Object run() throws Exception {
                                return method.invoke(object);
                            }
                        });
                        if (sandbox.getException() != null) {
                            result = sandbox.getException();
                        }
                        String propertyName = StringUtil.firstToLower(method.getName().substring(prefix.length()));
                        // Children are BeanInspectionNodes too, so their own getters are listed
                        // the same way.
                        add(new BeanInspectionNode(propertyName, result));
                    }
                }
            }
        }
    }
}
