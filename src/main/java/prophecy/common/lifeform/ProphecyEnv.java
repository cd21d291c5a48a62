/*
 * Wraps an Environment (a LiveEnvironment unless one is passed in), optionally names it and fills
 * it with lifeforms, and shows it in a Swing frame. Every constructor chains to the one taking an
 * Environment, so Prophecy.init() runs before anything else. showMainFrame and showFrame display
 * the tabbed pane once addTab has created it, and a fresh HousePanel otherwise.
 */
package prophecy.common.lifeform;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import prophecy.common.Prophecy;
import prophecy.m.m03.HousePanel;

public class ProphecyEnv {
  private Environment environment;
  private JTabbedPane tabbedPane;

  public ProphecyEnv(Environment environment) {
    Prophecy.init();
    this.environment = environment;
  }

  public ProphecyEnv() {
    this(new LiveEnvironment());
  }

  public ProphecyEnv(String houseName) {
    this();
    environment.setName(houseName);
  }

  public ProphecyEnv(String houseName, Lifeform lf1, Lifeform... moreInhabitants) {
    this(houseName);
    addInhabitant(lf1);
    // Only the first lifeform is offered leadership, and only if it asks for it through
    // wantsToLead(); the others are just added.
    if (lf1.wantsToLead())
      environment.setLeader(lf1);
    for (Lifeform inhabitant : moreInhabitants)
      add(inhabitant);
  }

  public ProphecyEnv(Lifeform lf1, Lifeform... moreInhabitants) {
    // The house name comes from the first lifeform, e.g. "House of " followed by
    // ObjectUtil.nice(lf1).
    this("House of " + ObjectUtil.nice(lf1), lf1, moreInhabitants);
  }

  public Environment getHouse() {
    return environment;
  }

  public JFrame showMainFrame() {
    // Without tabs, each call builds a new HousePanel, so two calls give two independent panels.
    return GUIUtil.showMainFrame(ObjectUtil.nice(environment), tabbedPane != null ? tabbedPane : new HousePanel(environment));
  }

  public JFrame showFrame() {
    return GUIUtil.showFrame(ObjectUtil.nice(environment), tabbedPane != null ? tabbedPane : new HousePanel(environment));
  }

  public void addInhabitant(Lifeform lifeform) {
    environment.addInhabitant(lifeform);
  }

  public void addTab(String name, JComponent component) {
    // The first addTab creates the pane and puts the house view in as tab "House", so it always
    // comes before any added tab.
    if (tabbedPane == null) {
      tabbedPane = new JTabbedPane();
      tabbedPane.addTab("House", new HousePanel(environment));
    }
    tabbedPane.addTab(name, component);
  }

  public void add(Lifeform lifeform) {
    addInhabitant(lifeform);
  }

  public static void test(Lifeform lf) {
    new ProphecyEnv(lf).showMainFrame();
  }

  public static void test(Object o) {
    test(new Box(o));
  }

  public void retire() {
    environment.retire();
  }

}
