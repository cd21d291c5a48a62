/*
 * Describes a component to create and how to wire it: which class to instantiate and which slots
 * of named existing components it should connect to. Motherboard.execute reads the class, then
 * each Connection, looking up the existing component by name and joining its slot to the new
 * component's slot.
 */
package cytaren.components;

public class ConnectScript {
  private Class<? extends Component> componentClass;
  private Connection[] connections;

  public ConnectScript(Class<? extends Component> componentClass, Connection... connections) {
    this.componentClass = componentClass;
    this.connections = connections;
  }
  
  public Class<? extends Component> getComponentClass() {
    return componentClass;
  }
  
  public Connection[] getConnections() {
    return connections;
  }
  
  /**
   * The constructor takes the new component's slot first, but the getters number the existing side
   * as 1 and the new side as 2.
   */
  public static class Connection {
    private String newSlot;
    private String existingComponent;
    private String existingSlot;
    
    public Connection(String newSlot, String existingComponent, String existingSlot) {
      this.newSlot = newSlot;
      this.existingComponent = existingComponent;
      this.existingSlot = existingSlot;
    }
    
    /**
     * Name under which the existing component was registered with the Motherboard, not a slot
     * name.
     */
    public String getComponent1() {
      return existingComponent;
    }
    
    public String getSlot1() {
      return existingSlot;
    }
    
    public String getSlot2() {
      return newSlot;
    }
  }
}
