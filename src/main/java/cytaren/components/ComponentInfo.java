/*
 * Immutable record of one registered component's name, implementation class name and the turn
 * count of its vat, shown in the task manager table.
 */
package cytaren.components;

public class ComponentInfo {
  private String name;
  private String className;
  private int turns;
  
  public ComponentInfo(String name, String className, int turns) {
    this.name = name;
    this.className = className;
    this.turns = turns;
  }
  
  public String getName() {
    return name;
  }
  
  public String getClassName() {
    return className;
  }
  
  public int getTurns() {
    return turns;
  }
}
