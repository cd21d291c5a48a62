/*
 * Builds popup menu entries for any object: About and Applaud for lifeforms, Inspect and Copy for
 * everything, and one item per parameterless core function. Each item captures the object in its
 * listener and acts only when clicked: opening a biography frame, opening a praise dialog,
 * inspecting a node built by prepareForInspection, placing the object on the system clipboard, or
 * invoking the chosen function on it.
 */
package prophecy.m.m03;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import prophecy.common.BeanInspector;
import prophecy.common.InspectionNode;
import prophecy.common.InspectionUtil;
import prophecy.common.Prophecy;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m05.BeanUtil;
import prophecy.m.m05.Biography;
import prophecy.m.m14.Function;

public class LifeformUIUtil {
/**
 * Adds entries for the given object to the menu: About and Applaud for lifeforms,
 * Inspect and Copy object for any object, and one entry per parameterless core function.
 */
public static void objectMenuEntries(JPopupMenu menu, final Object object) {
  // The cast is made once here; a null lifeform marks a non-lifeform object and skips both
  // lifeform-only sections.
  final Lifeform lifeform = object instanceof Lifeform ? (Lifeform) object : null;

  if (lifeform != null) {
    JMenuItem miAbout = new JMenuItem("About");
    miAbout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Biography biography = new Biography(lifeform);
        biography.idle();
        InspectionUtil.visualizeInFrame(biography, new Dimension(500, 600));
        }
      });
    menu.add(miAbout);

    JMenuItem miPraise = new JMenuItem("Applaud", Prophecy.happyIcon());
    miPraise.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         PraiseDialog dialog = new PraiseDialog(lifeform);
         // A null owner leaves the dialog without a parent window.
         dialog.asDialog(null).setVisible(true);
         }
       });
    menu.add(miPraise);
    }

  // object.getClass() is called here, so the object must not be null.
  JMenuItem miInspect = new JMenuItem("Inspect instance of " + ObjectUtil.beautifyClassName(object.getClass().getName()));
  miInspect.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      InspectionUtil.inspect(prepareForInspection(object));
      }
    });
  menu.add(miInspect);

  JMenuItem miCopy = new JMenuItem("Copy object");
  miCopy.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      ObjectTransferable transferable = new ObjectTransferable(object, ObjectUtil.nice(object));
      // A null owner means no notification is given when another program later takes the
      // clipboard.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);
      }
    });
  menu.add(miCopy);

  // Add entry for each core function
  if (lifeform != null) {
    List<String> functions = lifeform.getCoreFunctions();
    // The separator is added whenever the list is non-empty, even if every function is skipped
    // below for taking parameters.
    if (! functions.isEmpty()) {
      menu.addSeparator();
      for (final String functionName : functions) {
        // Each function is looked up in its own try, so one that fails to resolve is recorded in
        // Errors and the remaining functions still get their items.
        try {
          final Function function = BeanUtil.getFunction(object, functionName);
          if (function.getMethod().getParameterTypes().length != 0) continue; // only parameterless functions

          JMenuItem menuItem = new JMenuItem(functionName);
          menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              function.invoke(object);
              }
            });
          menu.add(menuItem);
          }
        catch (Throwable e) {
          Errors.add(e);
          }
        }
      }
    }
  }

/**
 * Wraps the object in an InspectionNode through BeanInspector.
 */
static InspectionNode prepareForInspection(Object item) {
  return BeanInspector.makeNode(item);
  }
}
