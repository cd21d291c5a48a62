/*
 * Bottom bar with a system menu button and one button per running GUI process. A PTaskReporter
 * process started in the same process array writes task lists into reportInput, and a Swing timer
 * calls update every tick to reconcile the buttons with the latest report. Buttons for processes
 * no longer reported are removed, new GUI processes get buttons, and each remaining button shows
 * whether its process runs and whether its window is visible. The system menu is rebuilt on every
 * click from the current minimalMenu flag and extra MenuFiller, and its commands go to
 * SystemActions.
 */
package prophecy.mcos.mcos03;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;
import cytaren.util.Lizt;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import prophecy.common.Var;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos02.GuiEnv;
import prophecy.mcos.mcos02.GuiProcess;
import prophecy.mcos.mcos02.ProcessArray;
import prophecy.mcos.mcos05.PTaskReporter;
import prophecy.mcos.mcos05.TaskInfo;

public class TaskBar extends JPanel implements Updatable {
	/**
	 * One entry per displayed task button, kept in step with the bar's children by update and
	 * addProcess.
	 */
	List<TaskButton> taskButtons = new ArrayList<TaskButton>();
	private GuiEnv guiEnv;
	private ProcessArray processes;
	private SystemActions systemActions;
	private Font normalFont, boldFont;
	private MenuFiller additionalSystemMenuItems;
	private boolean minimalMenu;
	private JButton btnSystem;
	// task infos reported by the PTaskReporter process
	private Var<Lizt<TaskInfo>> reportInput = new Var<Lizt<TaskInfo>>();
	
	/**
	 * Clicking reopens or shows the process window through the bar's GUI environment.
	 */
	class TaskButton extends JButton {
		GuiProcess guiProcess;
		
		TaskButton(String procName, GuiProcess guiProcess) {
			super(procName);
			this.guiProcess = guiProcess;
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					guiProcess.showGui(guiEnv);
				}
			});
		}
	} 
	
	/**
	 * The reporter is started in the given array, so it lives and runs alongside the processes it
	 * watches.
	 */
	public TaskBar(
		GuiEnv guiEnv,
		ProcessArray processes,
		SystemActions systemActions) {
		this.guiEnv = guiEnv;
		this.processes = processes;
		this.systemActions = systemActions;
		setLayout(
			LetterLayout.leftAlignedRow().setBorder(2));
		setBackground(new Color(221, 221, 221));
		setOpaque(true);
		
		btnSystem = new JButton("MCOS");
		add(btnSystem);
		btnSystem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSystemMenu();
			}
		});
		
		PTaskReporter taskReporter = new PTaskReporter();
		taskReporter.setProcessArray(processes);
		taskReporter.setReportTarget(reportInput);
		processes.start_threadSafe(taskReporter);
		
		normalFont = new Font("Dialog", Font.PLAIN, 12);
		boldFont = new Font("Dialog", Font.BOLD, 12);
		
		// The timer drives update with a period of 100.
		new SwingTimerHelper(this, 100).installOn(this);
	}
	
	/**
	 * The menu is shown first so it has a height, then moved above the button, e.g. button top
	 * y=380 and menu height 60 put the menu top at 318.
	 */
	public void showSystemMenu() {
		try {
		JPopupMenu menu = new JPopupMenu();
		menu.setLightWeightPopupEnabled(false);
		fillSystemMenu(menu);
		menu.show(btnSystem, 0, 0);
		Point loc = btnSystem.getLocationOnScreen();
		menu.setLocation(loc.x, loc.y - menu.getHeight() - 2);
		} catch(Throwable t) {
			Errors.report(t);
		}
	}
	
	private void addTaskButtons(ProcessArray processes) {
		for (Process p : processes.getProcesses()) addProcess(p);
	}
	
	/**
	 * In minimal mode Save session is left out; errors from each action are reported instead of
	 * escaping the Swing listener.
	 */
	private void fillSystemMenu(JPopupMenu menu) {
		if (!minimalMenu) {
			JMenuItem miHibernate = new JMenuItem("Save session");
			miHibernate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						systemActions.saveSystemState();
					} catch(Throwable t) {
						Errors.report(t);
					}
				}
			});
			menu.add(miHibernate);
		}
		
		JMenuItem miRestart = new JMenuItem("Restart");
		miRestart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					systemActions.restart();
				} catch(Throwable t) {
					Errors.report(t);
				}
			}
		});
		menu.add(miRestart);
		
		JMenuItem miShutdown = new JMenuItem("Shutdown");
		miShutdown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					systemActions.shutdown();
				} catch(Throwable t) {
					Errors.report(t);
				}
			}
		});
		menu.add(miShutdown);
		
		// Extra items from the MenuFiller are appended after the built-in ones.
		if (additionalSystemMenuItems != null)
			additionalSystemMenuItems.fillMenu(menu);
	}
	
	/**
	 * Builds a set of reported ids; each id matched by a button is removed from the set, so what
	 * is left are new processes. E.g. report {1,2,5} with buttons 1,2,3 removes button 3,
	 * refreshes 1 and 2, and adds a button for 5 if it is a GUI process. Before the first report
	 * tasks is null, the set is empty, and every existing button is removed.
	 */
	public void update() {
		Lizt<TaskInfo> tasks = reportInput.get();
		Collection<Long> ids = new HashSet<Long>();
		if (tasks != null)
			for(TaskInfo task : tasks)
				ids.add(task.id);
		
		// Iterates a copy because buttons are removed from taskButtons inside the loop.
		for (TaskButton button : new Lizt<TaskButton>(taskButtons)) {
			if (!ids.contains(button.guiProcess.getId())) {
				// process was terminated
				System.out.println("removing process " + button.guiProcess.getId());
				taskButtons.remove(button);
				remove(button);
				revalidate();
				repaint();
				continue;
			}
			ids.remove(button.guiProcess.getId());
			button.setEnabled(button.guiProcess.isRunning());
			boolean guiVisible = button.guiProcess.isGuiVisible();
			Font font = guiVisible ? boldFont : normalFont;
			// Sets the font only when the chosen font object differs, avoiding needless relayout
			// on each tick.
			if (font != button.getFont())
				button.setFont(font);
		}
		// iterate over all task infos, ids contains new ids only
		if (tasks != null)
			for(TaskInfo task : tasks)
				if (ids.contains(task.id)) {
					Process p = task.getProcess();
					// Reported tasks whose process is no longer available are skipped.
					if (p != null)
						addProcess(p);
				}
	}

	/**
	 * Only GUI processes get a button; other processes are ignored.
	 */
	void addProcess(Process p) {
		if (p instanceof GuiProcess) {
			GuiProcess guiProcess = (GuiProcess) p;
			TaskButton button = new TaskButton(
				guiProcess.getName(), guiProcess);
			taskButtons.add(button);
			add(button);
		}
	}
	
	public MenuFiller getAdditionalSystemMenuItems() {
		return additionalSystemMenuItems;
	}

	public void setAdditionalSystemMenuItems(MenuFiller additionalSystemMenuItems) {
		this.additionalSystemMenuItems = additionalSystemMenuItems;
	}

	/**
	 * Read when the menu is built, so a change applies from the next menu opening.
	 */
	public void setMinimalMenu(boolean minimalMenu) {
		this.minimalMenu = minimalMenu;
	}
}
