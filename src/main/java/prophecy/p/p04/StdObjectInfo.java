package prophecy.p.p04;

/**
 * A StdObjectInfo describes an object by a single item holding the object
 * itself.
 */
public class StdObjectInfo extends ObjectInfo {
  //=============================================================================================
  // CONSTRUCTION

  public StdObjectInfo(Object object) {
    setObject(object);
    
    // The object is both the described object and the value of its only item, keyed "Object".
    addItem("Object", object);
  }
}
