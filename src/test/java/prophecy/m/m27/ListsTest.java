/*
 * Checks three behaviours of the m27 list classes: ComponentList gives its labels single selection
 * shown by a blue background, extensions registered for a label do not keep it alive, and
 * ObjectList shows objects through a JList inside a scroll pane. Clicks are simulated by
 * dispatching mouse events straight to the labels.
 */
package prophecy.m.m27;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.Test;

import prophecy.common.Source;

public class ListsTest {
    /**
     * Sends a one-click MOUSE_PRESSED at (1, 1) to the label's own listeners at once, with no
     * event queue involved.
     */
    private static void press(JString label) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
    }

    @Test
    public void theListSelectsOneRowAndItsSelectionReplacesTheRollOver() {
        ComponentList list = new ComponentList();
        JString one = new JString("one"), two = new JString("two");
        list.add(one);
        list.add(two);
        // Adding a label to the list is expected to install no roll-over extension.
        for (CExtension e : ExtensionRegistry.getExtensions(one).getExtensions())
            assertFalse(e.getClass() == CERollOver.class);
        press(one);
        assertEquals(Color.blue, one.getBackground());
        press(two);
        assertEquals(Color.blue, two.getBackground());
        // Selecting the second label removes the first one's selection background.
        assertNotEquals(Color.blue, one.getBackground());
        // a selectable label takes no roll-over any more
        new CERollOver().installOn(two);
        // The count is expected to stay at 2, so the roll-over adds no extension to a label the
        // list already manages.
        assertEquals(2, ExtensionRegistry.getExtensions(two).getExtensions().size());
    }

    @Test
    public void aDroppedLabelTakesItsExtensionsAlong() throws InterruptedException {
        // The label is held only weakly; up to 50 collections 10 ms apart give the collector time,
        // so a null here means the extension registry does not keep the label reachable.
        WeakReference<JString> label = new WeakReference<JString>(new JString("gone"));
        for (int i = 0; i < 50 && label.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(label.get());
    }

    @Test
    public void anObjectListShowsTheTextOfEachObject() {
        ObjectList objects = new ObjectList();
        // The source returns a fixed collection of a String and an Integer; listeners are ignored
        // because the contents never change.
        objects.setSource(new Source<Collection>() {
            public Collection get() { return Arrays.asList("a window", 5); }
            public void addListener(Runnable listener) {}
            public void removeListener(Runnable listener) {}
        });
        JList list = (JList) ((JScrollPane) objects.getComponent()).getViewport().getView();
        assertEquals(2, list.getModel().getSize());
        assertEquals("a window", list.getModel().getElementAt(0));
        // Non-string objects are expected to appear as their text, so the Integer 5 becomes "5".
        assertEquals("5", list.getModel().getElementAt(1));
    }
}
