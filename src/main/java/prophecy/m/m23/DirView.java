/*
 * Scrollable Swing list of the file names a DirMonitor reports, titled with the monitored
 * directory's path. update is driven by the SwingTimerHelper installed on the panel. It copies the
 * names, drops ".", and sorts the rest with SmartStringComparator. It replaces the list data only
 * when the result differs from what the list shows, so an unchanged directory leaves the list
 * untouched.
 */
package prophecy.m.m23;

import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.ObjectUtil;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import prophecy.m.m19.DirMonitor;

/**
 * A directory lister.
 * A scrollable list view.
 */
public class DirView extends JPanel implements Updatable {

	//---- state
	
	private DirMonitor dirMonitor;
	private JList list;
	
	//---- creation and init
	
	public DirView(DirMonitor dirMonitor) {
		this.dirMonitor = dirMonitor;
		list = new JList();
		setLayout(new LetterLayout("L"));
		add("L", GUIUtil.withTitle(dirMonitor.getDir().getPath(), new JScrollPane(list)));
		new SwingTimerHelper(this, 1000).installOn(this);
	}

	//---- Updatable
	
	@Override
	public void update() {
		List<String> entries = new ArrayList();
		TreeSet<String> fileNames = dirMonitor.getFileNames();
		for (String s : fileNames)
			entries.add(s);
		entries = polishEntries(entries);
		Vector v = new Vector(entries);
		ListModel model = list.getModel();
		if (anyChange(model, v))
			list.setListData(v);
	}

	/**
	 * Keep this: the parent directory.
	 * Drop this: the current directory.
	 * Everything else: sort it nicely.
	 */
	private List<String> polishEntries(List<String> entries) {
		// Filter out ".".
		List<String> polished = new ArrayList();
		// Only "." is removed; "..", if reported, stays and is sorted with the other names.
		for (String s : entries)
			if (!s.equals("."))
				polished.add(s);
		// Sort it.
		Collections.sort(polished, new SmartStringComparator());
		return polished;
	}

	/**
	 * Compares size first, then each element by index with ObjectUtil.equal. For example, a shown
	 * [a, b] against a new [a, c] differs at index 1 and returns true, while equal sizes and
	 * elements return false.
	 */
	private boolean anyChange(ListModel model, Vector v) {
		if (model == null)
			return true;
		if (model.getSize() != v.size())
			return true;
		for (int i=0; i < v.size(); i++)
			if (!ObjectUtil.equal(v.get(i), model.getElementAt(i)))
				return true;
		return false;
	}
}
