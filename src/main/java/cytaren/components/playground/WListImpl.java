/*
 * List widget: a JList wrapped in a JScrollPane, and the scroll pane is the component given to the
 * base class.
 */
package cytaren.components.playground;

import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class WListImpl extends WComponentImpl implements WList {

    private JList list = new JList();

    public WListImpl() {
        setComponent(new JScrollPane(list));
    }

    @Override
    public void setItems(List<String> items) {
        // Replaces all list data at once; a null list throws NullPointerException.
        list.setListData(items.toArray());
    }

}
