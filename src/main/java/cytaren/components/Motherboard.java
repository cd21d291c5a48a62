/*
 * Builds a running set of components, each in its own vat, and wires them together.
 * registerComponent gives a component a vat the first time it is seen and records it by name;
 * connect registers both ends and hands each side the other's facade for the matching slot,
 * wrapped by the owning vat. execute runs a ConnectScript: it instantiates the class, connects it
 * to named existing components, then calls init through the far reference. The inner CManagement
 * exposes listing, execute and kill to other components, gating the last two behind a Swing
 * confirmation dialog.
 */
package cytaren.components;

import cytaren.components.ConnectScript.Connection;
import cytaren.vats.Vat;
import cytaren.vats.VatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JOptionPane;

/** Creates components, connects them, and initiates them. */
public class Motherboard {
  /**
   * One vat per component; the key is the component object, so a component registered twice keeps
   * its first vat.
   */
  private Map<Component, Vat> vats = new HashMap<Component, Vat>();
  /**
   * A TreeMap, so names iterate in sorted order, which fixes the row order of getComponentInfos.
   */
  private Map<String, Component> componentsByName = new TreeMap<String, Component>();
  /**
   * Created lazily and then reused, so every caller gets the same management component.
   */
  private Component managementComponent;

  public void connect(Component s1, String slot1, Component s2,
      String slot2) {
    // Interning lets components compare slot names with == against their string constants, as the
    // playground components do.
    slot1 = slot1.intern();
    slot2 = slot2.intern();
    registerComponent(s1);
    registerComponent(s2);
    // Each side receives the other side's facade for the other side's slot; a component whose
    // getFacade returns null hands null to its peer.
    s1.connect(slot1, getFacade(s2, slot2));
    s2.connect(slot2, getFacade(s1, slot1));
  }

  private Object getFacade(Component s, String slot) {
    Object facade = s.getFacade(slot);
    // The facade is passed through the vat that owns component s, so calls on it run in that
    // component's vat.
    return facade == null ? null : getVat(s).addObject(facade);
  }
  
  private Vat getVat(Component s) {
    return vats.get(s);
  }

  public Component_far registerComponent(Component component) {
    return registerComponent(component.toString(), component);
  }
  
  /**
   * The name is recorded only on first registration; a second component under an already used name
   * replaces the earlier name entry.
   */
  public Component_far registerComponent(String name, Component component) {
    Vat vat = getVat(component);
    if (vat == null) {
      componentsByName.put(name, component);
      vat = newVat(name);
      vats.put(component, vat);
    }
    // Returns the vat's wrapper for the component itself, used as the far reference whose init is
    // called asynchronously.
    return (Component_far)vat.addObject(component);
  }

  protected Vat newVat(String name) {
    return new Vat(name);
  }

  public Iterable<Vat> getVats() {
    return vats.values();
  }
  
  public Component getManagementComponent() {
    if (managementComponent == null)
      managementComponent = new CManagement();
    return managementComponent;
  }
  
  public Set<String> getComponentNames() {
    return componentsByName.keySet();
  }

  public Component execute(ConnectScript script) throws IllegalAccessException, InstantiationException, ComponentException {
    // newInstance needs a public no-argument constructor; the component is registered under its
    // toString() value.
    Component component = script.getComponentClass().newInstance();
    Component_far component_far = registerComponent(component);
    for (Connection connection : script.getConnections()) {
      Component existing = getComponent(connection.getComponent1());
      // An unknown name aborts the script after any earlier connections were made; the new
      // component stays registered and init is never called.
      if (existing == null)
        throw new ComponentException("Component " + connection.getComponent1() + " not found");
      connect(existing, connection.getSlot1(), component, connection.getSlot2());
    }
    // init runs only after all connections, matching the Component contract; a broken init promise
    // is dumped, not rethrown.
    VatUtil.dumpIfBroken(component_far.init());
    return component;
  }
  
  private Component getComponent(String name) {
    return componentsByName.get(name);
  }

  private void killComponent(String name) {
    Component component = getComponent(name);
    Vat vat = getVat(component);
    // Both maps drop the component before its vat is killed.
    componentsByName.remove(name);
    vats.remove(component);
    vat.kill();
  }

  /**
   * Inner class so it can reach the Motherboard's private lookup, execute and kill methods
   * directly.
   */
  public class CManagement implements Component, MotherboardManagement {

    public void connect(String slot, Object facade) {
      // do nothing
    }

    /**
     * Any slot yields this same object, so peers see its MotherboardManagement methods.
     */
    public Object getFacade(String slot) {
      return this;
    }

    public void init() {
      // do nothing
    }

    public List<ComponentInfo> getComponentInfos() {
      List<ComponentInfo> list = new ArrayList<ComponentInfo>();
      for (String name : getComponentNames()) {
        Component component = getComponent(name);
        // Turns are read from the component's own vat at the moment of listing.
        list.add(new ComponentInfo(name, component.getClass().getName(), getVat(component).getTurns()));
      }
      return list;
    }
    
    /**
     * If the user declines, nothing happens and no exception is raised.
     */
    public void execute(ConnectScript script) throws IllegalAccessException, InstantiationException, ComponentException {
      if (confirmExecution(script))
        Motherboard.this.execute(script);
    }
    
    public void killComponent(String name) {
      if (confirm("Kill component " + name + "?"))
        Motherboard.this.killComponent(name);
    }
    
    private boolean confirmExecution(ConnectScript script) {
      // The prompt lists each existing component name with its slot, one per line.
      String msg = "An application wants to create a component of type " + script.getComponentClass() + " and connect it to these existing components:\n";
      for (Connection connection : script.getConnections())
        msg += "\n  " + connection.getComponent1() + " (" + connection.getSlot1() + ")";
      return confirm(msg + "\n\nDo you allow this?");
    }
  }

  private static boolean confirm(String message) {
    // showConfirmDialog returns 0 (YES_OPTION) only when the user picks Yes; No or closing the
    // dialog counts as refusal.
    return JOptionPane.showConfirmDialog(null, message, "Security alert", JOptionPane.YES_NO_OPTION) == 0;
  }
}
