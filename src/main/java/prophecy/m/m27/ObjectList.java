package prophecy.m.m27;

import cytaren.util.ObjectUtil;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Renderer;

import prophecy.common.Source;
import prophecy.common.gui.SingleComponentPanel;

/**
 * Panel that shows a JList of the text forms of objects drawn from a Source. update() pulls the
 * collection and replaces the list data. It can be driven by a timer or called directly.
 */
public class ObjectList extends SingleComponentPanel implements Updatable {
	private JList list = new JList();
	private Source<Collection> source;
	private Renderer renderer;

	public ObjectList () {
		setComponent(new JScrollPane(list));
	}

	public void updateEvery (double seconds) {
		// Seconds are converted to milliseconds and truncated; 1 gives 1000 and 0.0005 gives 0.
		new SwingTimerHelper(this, (int) (seconds * 1000)).installOn(this);
	}

	public void update () {
		// A missing source, or a null result from it, leaves the current contents unchanged.
		if (source != null) {
			Collection collection = source.get();
			if (collection != null) setCollection(collection);
		}
	}

	public void setCollection (Collection collection) {
		Vector vector = new Vector();
		// The list shows each object's text (a JList draws no component put in it).
		for (Object o : collection)
			vector.add(ObjectUtil.nice(o));
		// Replaces all rows at once; selection and scroll position depend on JList's handling of
		// new data.
		list.setListData(vector);
	}

	public Source<Collection> getSource () {
		return source;
	}

	public void setSource (Source<Collection> source) {
		this.source = source;
		// Refreshes at once rather than waiting for the next timer tick.
		update();
	}
}
