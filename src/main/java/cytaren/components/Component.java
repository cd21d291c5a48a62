package cytaren.components;

/** A component of a vat. A component has a set of slots (String tokens) for
 * connecting to other components and a set of facades (Strings) identifying
 * the available interfaces. Concrete facades are Java objects that need to
 * be created/returned by the implementing component. */
public interface Component {
  /**
   * Slot and facade name that the window service answers with a new facade and that launch scripts
   * pass as the existing slot.
   */
  public static final String DEFAULT = "DEFAULT";

  /** Connect a slot to a facade. */
  public void connect(String slot, Object facade);

  /** Called once, after the connections have been made. */
  public void init();

  /**
   * Returns the object to expose for the named facade; a null return makes the peer get null in
   * connect.
   */
  public Object getFacade(String facade);
}
