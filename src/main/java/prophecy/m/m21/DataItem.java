package prophecy.m.m21;

/**
 * One row of a DataSheet: a property and its value.
 */
public class DataItem {
  
  private String property;
  private String value;
  
  // -----------------------------------------------------------
  
  public DataItem(String property, String value) {
    // Property and value are stored exactly as passed, null included.
    this.property = property;
    this.value = value;
  }
  
  public String getProperty() {
    return property;
  }
  
  public String getValue() {
    return value;
  }
  
}
