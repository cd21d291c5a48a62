/*
 * Initialises Prophecy, then builds the main menu window: tabs of program buttons, a task list, an
 * error log, a shoutbox panel and an image. Each click on a button for an Application subclass
 * creates a new instance, adds it to the Tasks list and starts it. The list entry follows the
 * application's state and is removed once the application retires. The menu registers its own
 * Application with ProgramWatch and marks it as main before showing its frame. newSheet sets the
 * currentSheet field, and the button rows go to that sheet, so each tab's rows must come after its
 * newSheet call.
 */
package prophecy;

import cytaren.util.ErrorListener;
import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import prophecy.audio.a08.A08;
import prophecy.common.Application;
import prophecy.common.LogView;
import prophecy.common.Prophecy;
import prophecy.common.SourceBrowser;
import prophecy.common.comments.Shoutbox;
import prophecy.common.gui.Sheet;
import prophecy.joe.joe06.Joe06Server;
import prophecy.joe.joe07.Joe07Server;
import prophecy.joe.joe09.Joe09Server;
import prophecy.m.m01.ProgramWatch;
import prophecy.m.m14.M14Calc;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v03.Eyes;
import prophecy.video.v06.ContestsGUI;
import prophecy.video.v09.V09BlurryVision;
import prophecy.video.v10.V10NervousAlphabet;

/**
 * Project Prophecy: Main menu. Application buttons grouped in tabs. Starts, manages and
 * displays multiple Application instances in a list.
 *
 * @see Application
 */
public class StartMenu extends Sheet {

  public static void main(String[] args) {
    Prophecy.init();
    StartMenu startMenu = new StartMenu();
    startMenu.run();
  }

  private void run() {
    // Reports the menu itself as a started application, then marks it as main before the frame is
    // built and shown.
    ProgramWatch.applicationStarted(application);
    application.asMainApplication();
    JFrame frame = asFrame();
    application.showFinalFrame(frame);
    frame.setLocation(0, frame.getY());  // move to the left side
  }

  public StartMenu() {
    super("Project Prophecy R6");
    setSize(350, 750);
    serverListModel = new DefaultListModel<Object>();
    serverList = new JList<Object>(serverListModel);

    JTabbedPane tabs = new JTabbedPane();
    // Keeps the tab area at least 350 pixels high inside the 750-pixel-high window.
    GUIUtil.setMinimumHeight(tabs, 350);
    addComponent(tabs);

    Sheet toolsSheet = newSheet();
    tabs.addTab("Tools", toolsSheet.getScrollPane());
    // newSheet has just made toolsSheet the current sheet, so this row goes into the Tools tab.
    currentSheet.addPair(
        makeAppButton("M14: Loyal Calculator", "img/m12.jpg", M14Calc.class), null);

    Sheet experimentsSheet = newSheet();
    tabs.addTab("Fun", experimentsSheet.getScrollPane());

    currentSheet.addPair(
        null,
        makeAppButton("V10: Nervous Alphabet", "img/v10.jpg", V10NervousAlphabet.class));
    currentSheet.addPair(
        makeAppButton("V09: Blurry Vision", "img/v09.jpg", V09BlurryVision.class),
        makeAppButton("V03: Eyes", "img/v03.jpg", Eyes.class));
    currentSheet = this;

    Sheet aiboSheet = newSheet();
    tabs.addTab("Aibo", aiboSheet.getScrollPane());

    // This Joe09 button has no image; the row goes to the Aibo sheet that newSheet has just made
    // current.
    currentSheet.addPair(null, makeAppButton("Joe09: Parrot", Joe09Server.class));
    currentSheet.addPair(
        makeAppButton("Joe06: Ball tracker", "img/joe06.jpg", Joe06Server.class),
        makeAppButton("Joe07: Pet me",       "img/joe07.jpg", Joe07Server.class));

    Sheet geekSheet = newSheet();
    tabs.addTab("Geeky", geekSheet.getScrollPane());

    // Each click builds a new browser from the "src/main/java" directory and prophecy-src.zip, both
    // relative to the working directory.
    geekSheet.addButton("Source Browser", new ActionListener() { public void actionPerformed(ActionEvent e) {
      // A new browser is built and scanned on every click.
      SourceBrowser sourceBrowser = new SourceBrowser();
      sourceBrowser.scanDir("src/main/java");
      sourceBrowser.scanZip("prophecy-src.zip", "src");
      sourceBrowser.selectPackage("prophecy");
      sourceBrowser.show();
    } });

    geekSheet.addButton("Contests", ContestsGUI.class);
    geekSheet.addButton("Image Browser", ImageBrowser.class);
    geekSheet.addButton("Audio Clip Browser", A08.class);
    // This tab scrolls over the list that addApplication fills.
    tabs.addTab("Tasks", new JScrollPane(serverList));

    final LogView errorsView = new LogView();
    // Errors may be reported from any thread, so the stack trace is printed into a string and
    // appended to the log view on the Swing event thread through invokeLater.
    Errors.addListener(new ErrorListener() { public void errorReported(final Throwable error) { SwingUtilities.invokeLater(new Runnable() { public void run() {
      StringWriter stringWriter = new StringWriter();
      PrintWriter out = new PrintWriter(stringWriter);
      error.printStackTrace(out);
      errorsView.logText(stringWriter.toString());
    } }); } });
    tabs.addTab("Errors", errorsView);

    addComponent(new Shoutbox("shoutbox-host.example", getTitle()).getSheet().getPanel());

    JLabel aibo = new JLabel(new ImageIcon("img/aibo3bit.jpg"));
    aibo.setMinimumSize(new Dimension(50, aibo.getMinimumSize().height));
    addComponent(aibo);
  }

  /**
   * Adds an icon unless img is null, puts the text below it and uses a 1-pixel margin so the
   * button fits closely around the picture.
   */
  private JButton makeAppButton(String text, String img, Class<? extends Application> appClass) {
    JButton button = makeAppButton(text, appClass);
    if (img != null)
      button.setIcon(new ImageIcon(img));
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setMargin(new Insets(1, 1, 1, 1));
    return button;
  }

  /**
   * Text-only button; the icon overload builds on this one.
   */
  private JButton makeAppButton(String text, final Class<? extends Application> appClass) {
    JButton button = new JButton(text);
    button.addActionListener(appActionListener(appClass));
    return button;
  }

  private Sheet newSheet() {
    return currentSheet = new Sheet();
  }

  private JButton addAppButton(String text, final Class<? extends Application> appClass) {
    return currentSheet.addButton(text, appActionListener(appClass));
  }

  private ActionListener appActionListener(final Class<? extends Application> appClass) {
    return new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Application app;
        // Needs an accessible no-argument constructor; if creating the instance fails, the
        // exception goes to Errors and nothing is listed or started.
        try { app = appClass.newInstance(); }
        catch (InstantiationException e) { Errors.add(e); return; }
        catch (IllegalAccessException  e) { Errors.add(e); return; }
        addApplication(app);
      }
    };
  }

  private void addApplication(final Application application) {
    // toString is evaluated on every repaint, so the entry shows the current state description.
    final Object element = new Object() { public String toString() {
      return ObjectUtil.toNiceString(application) + " [" + application.getStateDescription() + "]";
    } };
    // Index 0 keeps the most recently started application at the top.
    serverListModel.insertElementAt(element, 0);
    // Attached before start, so changes made by start are seen as well: a retired application is
    // removed from the list, and any other change just refreshes its label.
    application.addListener(new Runnable() { public void run() {
      if (application.isRetired())
        serverListModel.removeElement(element);
      serverList.repaint();
    } });
    application.start();
  }

  private DefaultListModel serverListModel;
  private JList serverList;
  private Application application = new Application("Start menu");  // main Prophecy application
  private Sheet currentSheet;
}
