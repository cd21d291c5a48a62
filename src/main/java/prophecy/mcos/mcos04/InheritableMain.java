/*
 * Boots and runs a desktop inside one JFrame: a JDesktopPane of internal windows plus a task bar,
 * over a ProcessArray driven by a OneProcessEnv on its own thread. start shows the frame and then
 * the boot screen, which builds a temporary environment around a GPBootDialog. The dialog's choice
 * tears that environment down and rebuilds it, either with two demo processes or with a process
 * array unfrozen from saved state. init1 must run before init2, and anything that fills
 * processArray has to run between them, because init2 wires the env, task bar and visible windows
 * to whatever array exists at that moment. Saving, restart and shutdown are exposed through
 * SystemActions, and saved state lives in ClassData under "system state".
 */
package prophecy.mcos.mcos04;

import cytaren.util.Attachments;
import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.MultiCoreUtil;
import cytaren.util.Result;
import cytaren.util.SwingTimerHelper;

import java.awt.Container;
import java.awt.KeyEventPostProcessor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import prophecy.common.ClassData;
import prophecy.common.FrozenObject;
import prophecy.mcos.mcos01.OneProcessEnv;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos02.ExampleGuiProcess;
import prophecy.mcos.mcos02.GuiProcess;
import prophecy.mcos.mcos02.ProcessArray;
import prophecy.mcos.mcos03.BootDialogListener;
import prophecy.mcos.mcos03.GPBootDialog;
import prophecy.mcos.mcos03.GPMessageBox;
import prophecy.mcos.mcos03.HibernaterProcess;
import prophecy.mcos.mcos03.InternalGuiEnv;
import prophecy.mcos.mcos03.MenuFiller;
import prophecy.mcos.mcos03.SystemActions;
import prophecy.mcos.mcos03.TaskBar;

public class InheritableMain implements SystemActions {
    protected OneProcessEnv env;        // initialized in init2()
    private ProcessArray processArray;
    private InternalGuiEnv guiEnv;  // initialized in init2()
    private JFrame frame;
    private TaskBar taskBar;

    // adjustables
    private int restartDelay = 500;
    /**
     * Both delays are passed to javax.swing.Timer, so they are milliseconds.
     */
    private int shutdownDelay = 1000;

    // values
    private String version = "";
    /**
     * True from showBootScreen until the boot dialog's choice reaches exitBootScreen.
     */
    private boolean bootScreen;


    public void start() {
        // An empty version gives the bare title "Mobile Code OS"; with "0.2" it becomes "Mobile
        // Code OS 0.2".
        frame = new JFrame("Mobile Code OS" + (version.length() == 0 ? "" : " " + version));
        frame.setSize(500, 400);
        GUIUtil.centerOnScreen(frame);
        GUIUtil.showFrame(frame);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Once the frame is shown, so the desktop is laid out before the boot dialog is sized to it.
        showBootScreen();
    }

    //-------------------- BOOT SCREEN --------------------

    private void showBootScreen() {
        // set bootScreen
        bootScreen = true;
        // Every boot, including one after restart, starts from a fresh, empty ProcessArray, so the
        // previous processes are dropped.
        init1();
        init2();
        // minimal start menu
        taskBar.setMinimalMenu(true);
        // start the dialog
        boolean loadEnabled = hasSavedSystemState();
        startGuiProcess(new GPBootDialog(new BootDialogListener() {
            public void selectionMade(int selection) {
                exitBootScreen(selection);
            }
        }, loadEnabled));
    }

    private void exitBootScreen(int selection) {
        // softShutdown stops the boot environment's thread and clears the frame that held the
        // dialog, before the chosen environment is built.
        try {
            // shut down dialog
            softShutdown();
            // reset bootScreen
            bootScreen = false;
            // examine selection
            if (selection == 0)    // create new
            {
                // Selection 0 means a new session; any other value loads the saved state.
                init1();
                startDummyProcesses();
                init2();
            }
            else                    // load saved
            {
                init1();
                loadSystemState();
                init2();
            }
        }
        catch (Throwable t) {
            // Errors are reported here instead of propagating out of the dialog's callback.
            Errors.report(t);
        }
    }

    private boolean hasSavedSystemState() {
        return getSavedSystemState() != null;
    }


    private int loadSystemState() {
        String data = getSavedSystemState();
        FrozenObject frozenObject = new FrozenObject(data);
        Result<Object> result = frozenObject.unfreeze();
        // This replaces the empty array from init1, so init2 then builds the env and windows
        // around the loaded processes.
        processArray = (ProcessArray) result.get();
        // Returns the length in characters of the stored string.
        return data.length();
    }

    //-------------------- INITIALIZATION --------------------

    // groundwork
    private void init1() {
        processArray = new ProcessArray();
    }

    private void init2() {
        //-------------------- env --------------------
        // create, set default idletime and run in own thread
        env = new OneProcessEnv(processArray);
        env.setDefaultIdleTime(0.1);
        env.runInSeparateThread();

        //-------------------- desktopPane --------------------
        // create, install window position fixer (scroll gui space)
        final JDesktopPane desktopPane = new JDesktopPane();
        // Keeps internal windows reachable when the desktop shrinks.
        installWindowPositionFixer(desktopPane);

        //-------------------- key event helper --------------------
        KeyEventHelper.install();

        //-------------------- F10 --------------------
        Attachments.set(frame, new KeyEventPostProcessor() {
            public boolean ignoreF10;

            public boolean postProcessKeyEvent(KeyEvent e) {
                // Both the KEY_PRESSED and KEY_RELEASED events carry VK_F10, so the flag makes the
                // system menu open on only one event of each pair.
                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    e.consume();
                    if (ignoreF10) ignoreF10 = false;
                    else {
                        ignoreF10 = true;
                        taskBar.showSystemMenu();
                    }
                    // Returning true tells AWT that the event was handled.
                    return true;
                }
                return false;
            }
        }, KeyEventPostProcessor.class);

        //-------------------- gui env --------------------
        // create
        guiEnv = new InternalGuiEnv(desktopPane);

        //-------------------- task bar --------------------
        // create
        taskBar = new TaskBar(guiEnv, processArray, this);
        taskBar.setAdditionalSystemMenuItems(new MenuFiller() {
            public void fillMenu(JPopupMenu menu) {
                // The start menu is extended through the overridable fillStartMenu hook.
                fillStartMenu(menu);
            }
        });

        //-------------------- all visible guis --------------------
        // show all guis which want to be visible on startup
        for (Process p: processArray.getProcesses()) {
            if (p instanceof GuiProcess) {
                GuiProcess g = (GuiProcess) p;
                // After a load, this reopens the windows that want to be visible on startup.
                if (g.isGuiVisibleOnStartup()) g.showGui(guiEnv);
            }
        }

        //-------------------- frame --------------------
        // fill frame
        Container contentPane = frame.getContentPane();
        // Clears what the previous init2 or boot screen put into the frame.
        contentPane.removeAll();
        contentPane.setLayout(new LetterLayout("D", "D", "T").setBorder(1).setSpacing(0));
        contentPane.add("D", desktopPane);
        contentPane.add("T", taskBar);
        // Validating is needed because the frame is already showing when its children change.
        contentPane.validate();
    }

    private void startDummyProcesses() {
        // two demo apps
        for (int i = 1; i <= 2; i++) {
            GuiProcess process = new ExampleGuiProcess();
            // The demo processes are named "app1" and "app2".
            process.setName("app" + i);
            processArray.add(process);
        }
    }

    private static void installWindowPositionFixer(final JDesktopPane desktopPane) {
        new SwingTimerHelper(new Runnable() {
            public void run() {
                for (JInternalFrame frame : desktopPane.getAllFrames()) {
                    int x = frame.getX();
                    int y = frame.getY();
                    // Each window is clamped so its x is at most width − 40 and its y at most
                    // height − 10. For example, on a 500‑wide desktop a frame at x = 480 moves to
                    // x = 460. On a desktop narrower than 40 pixels the limit is 0. Only the right
                    // and bottom edges are enforced.
                    x = Math.min(x, Math.max(desktopPane.getWidth() - 40, 0));
                    y = Math.min(y, Math.max(desktopPane.getHeight() - 10, 0));
                    frame.setLocation(x, y);
                }
            }
        }, 1000).installOn(desktopPane);
    }

    //-------------------- hibernate --------------------

    public void saveSystemState() {
        // hibernate
        HibernaterProcess hibernater = new HibernaterProcess(processArray);
        // The hibernator runs as an ordinary process in the array it freezes.
        startProcess(hibernater);
        // wait for completion
        while (!hibernater.done()) {
            // The calling thread blocks, polling done(), until the hibernator finishes.
            MultiCoreUtil.sleep(10);
        }
        // check result
        Result<FrozenObject> result = hibernater.getResult();

        // show or report error
        if (result.isSuccess()) {
            System.out.println("<hibernate> " + result);
            // The frozen tree is stored as its string form, and the message box shows that
            // string's length.
            String data = result.get().toTree().toString();
            int dataLength = data.length();
            saveSystemState(data);
            startGuiProcess(new GPMessageBox("Session saved! (" + dataLength + " bytes)"));
        }
        else {
            System.out.println("<hibernate failed>");
            result.getException().printStackTrace();
            startGuiProcess(new GPMessageBox("Session could not be saved"));
        }
    }

    //-------------------- start new processes (guis) --------------------

    public void startProcess(Process process) {
        // Goes through start_threadSafe because callers such as menu actions run outside the env's
        // thread.
        processArray.start_threadSafe(process);
    }

    private String getSavedSystemState() {
        ClassData classData = ClassData.get(this);
        // A null result means nothing has been saved; hasSavedSystemState relies on this.
        return classData.getString("system state");
    }

    private void saveSystemState(String data) {
        ClassData classData = ClassData.get(this);
        classData.set("system state", data);
        classData.save();
    }

    public void startGuiProcess(GuiProcess guiProcess) {
        startProcess(guiProcess);
        // Needs guiEnv, so it only works after init2 has run.
        guiProcess.showGui(guiEnv);
    }

    //-------------------- shutdown -------------------

    public void shutdown() {
        Container frame = guiEnv.makeFrame("MCOS is shutting down...");
        // The notice cannot be closed, and the process exits once the one-shot timer fires after
        // shutdownDelay.
        guiEnv.setClosable(frame, false);

        frame.setSize(400, 100);
        guiEnv.centerOnScreen(frame);
        guiEnv.showFrame(frame);

        Timer timer = new Timer(shutdownDelay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    //-------------------- restart -------------------

    public void restart() {
        // The old environment is stopped at once, and the boot screen is rebuilt from scratch
        // after restartDelay.
        softShutdown();
        Timer timer = new Timer(restartDelay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showBootScreen();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    //-------------------- helper methods --------------------

    private void softShutdown() {
        // Requires env, so this only works after init2 has run.
        env.terminateSeparateThread();
        frame.getContentPane().removeAll();
        frame.getContentPane().repaint();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // can be overridden to add items to the start menu
    protected void fillStartMenu(JPopupMenu menu) {
    }


    //-------------------- accessors --------------------

    public JFrame getFrame() {
        return frame;
    }

    public ProcessArray getProcessArray() {
        return processArray;
    }

    public boolean isBootScreen() {
        return bootScreen;
    }
}
