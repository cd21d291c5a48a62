/*
 * Records which object owns another by attaching an Owner holder to the owned object under the
 * Owner.class key. ObjectURLTest shows ObjectURL.get following this link to reach the owner's URL.
 * CooperativeDirManager uses it to stand behind its inner DirectoryManager.
 */
package prophecy.t.t01;

import cytaren.util.Attachments;

public class Owner {
  //=============================================================================================
  // FIELDS

  private Object owner;

  //=============================================================================================
  // CONSTRUCTION

  public Owner(Object owner) {
    this.owner = owner;
  }

  //=============================================================================================
  // INTERFACE

  public Object getOwner() {
    return owner;
  }

  //=============================================================================================
  // STATIC

  /**
   * Assert ownership of one object by another.
   */
  public static void set(Object owned, Object owner) {
    Attachments.set(owned, new Owner(owner), Owner.class);
  }
}
