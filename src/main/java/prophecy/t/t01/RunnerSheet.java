/*
 * Renders an object into a Sheet as notes and action buttons, descending into Choice and Union.
 * Clicking a button runs its action and feeds the result back into setObject. Each new render
 * first rolls the previous one back to a saved snapshot and leaves a one-line record of the action
 * taken.
 */
package prophecy.t.t01;

import cytaren.util.ObjectUtil;
import cytaren.util.TextView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import prophecy.common.gui.Sheet;
import prophecy.t.t04.ExUtil2;

/**
 * I maintain a Sheet that renders an object and lets the user run its actions.
 */
public class RunnerSheet extends Sheet {
  //=============================================================================================
  // FIELDS

  private Object object;
  private Sheet.Snapshot marker;
  private Runnable collapser;

  //=============================================================================================
  // CONSTRUCTION

  public RunnerSheet() {
    super("Runner");
    setSize(300, 500);
  }

  public RunnerSheet(String title) {
    this();
    setTitle(title);
  }

  //=============================================================================================
  // INTERFACE

  public void setObject(Object object) {
    object = ExUtil2.runIfRunnable(object);
    this.object = object;
    renderObject();
  }

  public void renderObject() {
    // The collapser is set only by a clicked button, which exists only after a snapshot, so marker
    // is non-null here. Example: clicking zing removes the zing and schniff buttons, adds Action
    // taken: zing, then renders zong.
    if (collapser != null) {
      marker.restore();
      collapser.run();
      collapser = null;
    }

    // The snapshot is taken after the collapser label, so the next restore keeps that record and
    // removes only the newly rendered result.
    marker = snapshot();
    renderObject(object);
  }

  private void renderObject(Object object) {
    if (object==null) {
      addLeftAlignedLabel("<null>");
    } else if (object instanceof AbstractAction) {
      AbstractAction action = (AbstractAction) object;
      renderAction(action);
    } else if (object instanceof Choice) {
      Choice choice = (Choice) object;
      for (AbstractAction action : choice.getActions()) {
        renderAction(action);
      }
    } else if (object instanceof Union) {
      Union union = (Union) object;
      // Nested unions are flattened, and each part renders in order.
      for (Object o : union.getParts()) {
        renderObject(o);
      }
    } else {
      addNote(ObjectUtil.nice(object));
    }
  }

  private void renderAction(final AbstractAction action) {
    addButton(action.getDescription(), new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // On the next render, the offered actions are replaced by this note
        setCollapser(new Runnable() {
          public void run() {
            addLeftAlignedLabel("Action taken: "+action.getDescription());
          }
        });
        Object result;
        try {
          result = action.run();
        } catch (Throwable t) {
          // Any throwable from the action becomes the result and is shown as a note instead of
          // escaping the Swing listener.
          result = t;
        }
        setObject(result);
      }
    });
  }

  private void setCollapser(Runnable collapser) {
    this.collapser = collapser;
  }

  public void addNote(String text) {
    // Swing displays label text that starts with <html> as HTML markup.
    String html = "<html>" + TextView.nlToBrWithIndent(text) + "</html>";
    addLeftAlignedLabel(html);
  }
}
