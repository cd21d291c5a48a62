/*
 * Holds an object together with key/value items describing it, kept in the order they were added.
 * ObjectInfoSheet turns each item into one form row and uses the object for its title.
 */
package prophecy.p.p04;

import cytaren.util.Lizt;

import java.util.ArrayList;
import java.util.List;

public class ObjectInfo {

  //=============================================================================================
  // FIELDS

  /**
   * The object described by this ObjectInfo.
   */
  private Object object;
  /**
   * A list of key/value pairs describing fields of the object.
   */
  private List<Item> items;

  //=============================================================================================
  // CONSTRUCTION

  public ObjectInfo() {
    // The list starts empty, so a sheet built before any addItem call shows no rows.
    items = new ArrayList();
  }

  //=============================================================================================
  // INNER CLASSES
  
  public static class Item {
    private String key;
    private Object value;

    /**
     * The constructor is private, so items are created only through ObjectInfo.addItem.
     */
    private Item(String key, Object value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public Object getValue() {
      return value;
    }
  }

  //=============================================================================================
  // INTERFACE

  public void setObject(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  public void addItem(String key, Object value) {
    // Duplicate keys are not checked, and each call appends a separate item.
    items.add(new Item(key, value));
  }

  public Lizt<Item> getItems() {
    // Builds a new Lizt around the items list on each call.
    return new Lizt(items);
  }
}
