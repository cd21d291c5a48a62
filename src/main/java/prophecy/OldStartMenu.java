/*
 * Builds a fixed-size Swing menu window whose labelled groups of buttons open programs. Some
 * buttons go through Sheet's own class buttons; the others create an Application, show it in a
 * task list and start it. The menu runs as its own main Application, which is set up before its
 * frame is shown. Each started Application appears as a list entry whose text is rebuilt from the
 * application's state and which is removed once the application is retired.
 */
package prophecy;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import prophecy.audio.a08.A08;
import prophecy.common.Application;
import prophecy.common.gui.Sheet;
import prophecy.joe.joe06.Joe06Server;
import prophecy.joe.joe07.Joe07Server;
import prophecy.joe.joe09.Joe09Server;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v03.Eyes;
import prophecy.video.v06.ContestsGUI;
import prophecy.video.v09.V09BlurryVision;
import prophecy.video.v10.V10NervousAlphabet;

/**
 * Project Prophecy: Old main menu. Starts, manages and displays multiple Application instances
 * in a list.
 *
 * @see Application
 */
public class OldStartMenu extends Sheet {

  public static void main(String[] args) {
    OldStartMenu startMenu = new OldStartMenu();
    startMenu.run();
  }

  private void run() {
    // Marks the menu's own Application as the main one before its frame is built and shown.
    application.asMainApplication();
    JFrame frame = asFrame();
    application.showFinalFrame(frame);
    frame.setLocation(0, frame.getY());  // move to the left side
  }

  public OldStartMenu() {
    super("Project Prophecy R3");
    setSize(300, 750);
    serverListModel = new DefaultListModel<Object>();
    serverList = new JList<Object>(serverListModel);

    addLabel("Experiments<br>[for everyone]");
    addButton("V10: Nervous Alphabet", V10NervousAlphabet.class);
    addButton("V09: Blurry Vision", V09BlurryVision.class);
    addAppButton("V03: Eyes", Eyes.class);
    addSpacer();

    addLabel("Half-Finished Tools<br>[for nosy geeks]");
    addButton("Contests", ContestsGUI.class);
    addButton("Image Browser", ImageBrowser.class);
    addButton("Audio Clip Browser", A08.class);
    addSpacer();

    addLabel("Aibo Software<br>[for Aibo owners]");
    addAppButton("Joe09: Parrot", Joe09Server.class);    addAppButton("Joe06: Ball tracker", Joe06Server.class);
    addAppButton("Joe07: Pet me", Joe07Server.class);

    JLabel aibo = new JLabel(new ImageIcon("img/aibo3bit.jpg"));
    aibo.setMinimumSize(new Dimension(50, aibo.getMinimumSize().height));
    panel.add(aibo);
  }

  private void addAppButton(String text, final Class<? extends Application> appClass) {
    addButton(text, new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        Application app;
        // Needs an accessible no-argument constructor; if creating the instance fails, the
        // exception goes to Errors and nothing is listed or started.
        try { app = appClass.newInstance(); }
        catch (InstantiationException e) { Errors.add(e); return; }
        catch (IllegalAccessException  e) { Errors.add(e); return; }
        addApplication(app);
      }
    });
  }

  private void addApplication(final Application application) {
    // The entry's text is computed on every toString call, so each repaint shows the current state
    // description rather than a snapshot.
    final Object element = new Object() { public String toString() {
      return ObjectUtil.toNiceString(application) + " [" + application.getStateDescription() + "]";
    } };
    // Index 0 keeps the most recently started application at the top of the list.
    serverListModel.insertElementAt(element, 0);
    // Runs on each change reported by the application: a retired one is removed from the list,
    // otherwise the repaint refreshes its label. It is attached before start, so changes made by
    // start itself are also picked up.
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
}
