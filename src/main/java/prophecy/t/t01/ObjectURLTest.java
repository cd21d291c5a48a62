/*
 * Checks that a URL set on an owner is returned by ObjectURL.get for the object it owns through
 * Owner.set.
 */
package prophecy.t.t01;

import cytaren.util.XTestCase;

import prophecy.common.socket.ObjectURL;

public class ObjectURLTest extends XTestCase {
  public void testOwnership() {
    Object one = new Object();
    Object two = new Object();
    Owner.set(one, two);
    ObjectURL url = new ObjectURL("obj:onetwo");
    ObjectURL.set(two, url);
    assertEquals("URL transferred to owned object", url, ObjectURL.get(one));
  }
}
