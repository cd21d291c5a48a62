/*
 * Boots and runs a small desktop inside one JFrame: a process array driven by a OneProcessEnv
 * thread, a JDesktopPane for process windows, and a TaskBar. Each system build is split in two:
 * init1 makes an empty ProcessArray, the caller may then fill it with example processes or a saved
 * session, and init2 wraps whatever array is current in a new environment, desktop and task bar. A
 * boot dialog running inside a temporary empty system chooses between a new and a saved session.
 * Sessions are saved by freezing the array through a HibernaterProcess and storing the text under
 * the "system state" key. Restart tears the system down softly and shows the boot screen again
 * after a delay, while shutdown exits the JVM after a delay.
 */
package prophecy.mcos.mcos03;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.MultiCoreUtil;
import cytaren.util.Result;
import cytaren.util.SwingTimerHelper;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import prophecy.common.ClassData;
import prophecy.common.FrozenObject;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.mcos.mcos01.OneProcessEnv;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos02.ExampleGuiProcess;
import prophecy.mcos.mcos02.GuiProcess;
import prophecy.mcos.mcos02.ProcessArray;

public class Main implements SystemActions {
	/**
	 * Replaced on every init2; the previous one must be stopped with softShutdown first.
	 */
	private OneProcessEnv env;
	/**
	 * Replaced by init1 and loadSystemState, so env, guiEnv and taskBar built by init2 refer to
	 * the array current at that moment.
	 */
	private ProcessArray processes;
	private InternalGuiEnv guiEnv;
	// JFrame is used as a container for following components:
	//    JDesktopPane
	//    TaskBar
	private JFrame frame;
	private TaskBar taskBar;
	/**
	 * Milliseconds between the soft shutdown and the reappearing boot screen.
	 */
	private int restartDelay = 500;
	/**
	 * Milliseconds the shutdown notice stays visible before the JVM exits.
	 */
	private int shutdownDelay = 1000;
	
	Main() {
		frame = new JFrame("Mobile Code OS 0.1");
		frame.setSize(500, 400);
		GUIUtil.centerOnScreen(frame);
		GUIUtil.showMainFrame(frame);
		// showBootScreen builds the desktop and fills the frame. It runs once the frame is shown,
		// so the desktop is laid out before the boot dialog is sized to it.
		showBootScreen();
	}
	
	/**
	 * A throwaway system hosts the boot dialog, with the minimal menu so Save cannot be chosen
	 * before a real session exists. On a choice, softShutdown stops that system and clears the
	 * frame before the real one is built.
	 */
	private void showBootScreen() {
		init1();
		init2(); 
		taskBar.setMinimalMenu(true);
		boolean loadEnabled = hasSavedSystemState();
		startGuiProcess(new GPBootDialog(new BootDialogListener() {
			public void selectionMade(int selection) {
				try {
					softShutdown();
					
					// 0 starts two example processes; any other value loads the saved session.
					if (selection == 0) {
						init1();
						startDummyProcesses();
						init2();
					} else {
						init1();
						loadSystemState();
						init2();
					}
				} catch(Throwable t) {
					Errors.report(t);
				}
			}
		}, loadEnabled));
	}
	
	private boolean hasSavedSystemState() {
		return getSavedSystemState() != null;
	}
	/**
	 * Unfreezes the stored text and installs the result as the process array, returning the text
	 * length, which the caller does not use.
	 */
	private int loadSystemState() {
		String data = getSavedSystemState();
		FrozenObject frozenObject = new FrozenObject(data);
		Result<Object> result = frozenObject.unfreeze();
		processes = (ProcessArray) result.get();
		return data.length();
	}
	
	private void init1() {
		processes = new ProcessArray();
	}
	
	/**
	 * init2 works from the current processes field, so it must follow init1 and any filling of the
	 * array. Processes flagged for startup get their windows opened on the new desktop before the
	 * frame content is swapped.
	 */
	private void init2() {
		env = new OneProcessEnv(processes);
		env.setDefaultIdleTime(0.1);
		env.runInSeparateThread();
		
		JDesktopPane desktopPane = new JDesktopPane();
		installWindowPositionFixer(desktopPane);
		guiEnv = new InternalGuiEnv(desktopPane);
		
		taskBar = new TaskBar(guiEnv, processes, this);
		
		taskBar.setAdditionalSystemMenuItems(new MenuFiller() {
			public void fillMenu(JPopupMenu menu) {
				fillStartMenu(menu);
			}
		});

		for (Process p : processes.getProcesses())
			if (p instanceof GuiProcess) {
				GuiProcess guiProcess = (GuiProcess) p;
				if (guiProcess.isGuiVisibleOnStartup()) guiProcess.showGui(guiEnv);
			}
		
		// Removes the previous desktop and task bar left by an earlier build.
		frame.getContentPane().removeAll();
		// The letter rows place the desktop above the task bar.
		frame.getContentPane().setLayout(new LetterLayout(
			"D", "D", "T").setBorder(1).setSpacing(0));
		
		frame.getContentPane().add("D", desktopPane);
		frame.getContentPane().add("T", taskBar);
		frame.getContentPane().validate();
	}
	
	/**
	 * Adds two example GUI processes named app1 and app2.
	 */
	private void startDummyProcesses() {
		for(int i = 1; i <= 2; i++) {
			GuiProcess process = new ExampleGuiProcess();
			process.setName("app" + i);
			processes.add(process);
		}
	}
	
	private void fillStartMenu(JPopupMenu menu) {
	}
	
	private void startApp() {
	}
	
	public static void main(String args[]) {
		Errors.setPopup(true);
		new Main();
	}
	
	/**
	 * On each timer tick, pulls every internal frame back so at least 40 pixels horizontally and
	 * 10 vertically remain inside the desktop, e.g. desktop width 500 and x=480 become x=460.
	 * Frames are only moved left or up.
	 */
	private static void installWindowPositionFixer(final JDesktopPane desktopPane) {
		// fixes window position if the window was moved to the 
		// dangerous area at the right or bottom border of the screen
		new SwingTimerHelper(new Runnable() {
			public void run() {
				for(JInternalFrame frame : desktopPane.getAllFrames()) {
					int x = frame.getX(), y = frame.getY();
					x = Math.min(x, Math.max(desktopPane.getWidth() - 40, 0));
					y = Math.min(y, Math.max(desktopPane.getHeight() - 10, 0));
					frame.setLocation(x, y);
				}
			}
		}, 1000).installOn(desktopPane);		
	}

	/**
	 * Freezing runs as a process inside the array, and this method blocks its caller, polling
	 * every 10 ms, until the hibernater reports done. The message shows the length of the stored
	 * text.
	 */
	public void saveSystemState() {
		HibernaterProcess hibernater = new HibernaterProcess(processes);
		processes.start_threadSafe(hibernater);
		while (!hibernater.done())
			MultiCoreUtil.sleep(10);
		Result<FrozenObject> result = hibernater.getResult();
		if (result.isSuccess()) {
			// success
			System.out.println("<hibernate> " + result);
			String data = result.get().toTree().toString();
			int dataLength = data.length();
			saveSystemState(data);
			startGuiProcess(new GPMessageBox("Session saved! (" + dataLength + " bytes)"));
		} else {
			// failure
			System.out.println("<hibernate failed>");
			result.getException().printStackTrace();
			startGuiProcess(new GPMessageBox("Session could not be saved"));
		}
	}
	
	/**
	 * hasSavedSystemState treats a null result as no saved session.
	 */
	private String getSavedSystemState() {
		ClassData classData = ClassData.get(this);
		return classData.getString("system state");
	}
	private void saveSystemState(String data) {
		ClassData classData = ClassData.get(this);
		classData.set("system state", data);
		classData.save();
	}
	
	/**
	 * Registers the process before showing its window, so both belong to the current system.
	 */
	private void startGuiProcess(GuiProcess guiProcess) {
		processes.start_threadSafe(guiProcess);
		guiProcess.showGui(guiEnv);
	}

	/**
	 * The notice frame cannot be closed and is shown once; a single-shot timer then ends the JVM.
	 */
	public void shutdown() {
		Container f = guiEnv.makeFrame("MCOS is shutting down...");
		guiEnv.setClosable(f, false);
		f.setSize(400, 100);
		guiEnv.centerOnScreen(f);
		guiEnv.showFrame(f);
		Timer timer = new Timer(shutdownDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.exit(0);
				}
			});
		timer.setRepeats(false);
		timer.start();
	}
	
	/**
	 * The boot screen rebuilds everything itself, so only the old environment needs stopping here.
	 */
	public void restart() {
		softShutdown();
		Timer timer = new Timer(restartDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showBootScreen();
				}
			});
		timer.setRepeats(false);
		timer.start();
	}
	
	/**
	 * Stops the environment's thread and empties the frame; the process array object itself is
	 * left as it is.
	 */
	private void softShutdown() {
		env.terminateSeparateThread();
		frame.getContentPane().removeAll();
		frame.getContentPane().repaint();
	}

	/**
	 * Separate entry point that packages the program into a standalone jar, passing Main as the
	 * class to package.
	 */
	public static class MakeJar {
		public static void main(String[] args) throws IOException {
			ProphecyJarMaker.makeJar("standalone/MobileCodeOS_01.jar", 
				Main.class);
		}
	}
}
