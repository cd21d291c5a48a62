/*
 * Wraps an address in the obj: scheme, e.g. obj:socket[8080]/name, and attaches such addresses to
 * arbitrary objects through Attachments. The string constructor adds a missing obj: prefix and
 * then checks it. getHead and getTail split the part after obj: at the first slash. get resolves
 * an object's URL from HasURL first, then a direct attachment, then recursively through its Owner
 * attachment.
 */
package prophecy.common.socket;

import cytaren.util.Attachments;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.net.URLEncoder;

import prophecy.t.t01.BadURLException;
import prophecy.t.t01.Owner;
import prophecy.t.t03.HasURL;

public class ObjectURL implements ToTree {
  private String url;

  public ObjectURL(String url) {
    // Normalizes before storing, so "socket[1]" and " obj:socket[1] " both become "obj:socket[1]".
    url = fixURL(url);
    this.url = url;
    checkURL();
  }

  private void checkURL() {
    if (!url.startsWith("obj:"))
      throw new BadURLException(url);
  }

  public static String fixURL(String url) {
    url = url.trim();
    if (!url.startsWith("obj:"))
      url = "obj:" + url;
    return url;
  }

  public ObjectURL(Tree tree) {
    // Takes the tree's name exactly as it is, without adding the prefix or checking it.
    url = tree.getName();
  }

  public String getURL() {
    return url;
  }

  @Override
  public String toString() {
    return url;
  }

  public ObjectURL append(String address) {
    // The address is form-encoded with the platform default charset, e.g. "a b/c" becomes
    // "a+b%2Fc", so it cannot add extra path segments.
    return new ObjectURL(url + "/" + URLEncoder.encode(address));
  }

  public static ObjectURL get(Object object) {
    if (object instanceof HasURL)
      return ((HasURL) object).getURL();
    ObjectURL objectURL = Attachments.get(object, ObjectURL.class);
    if (objectURL == null) {
      Owner owner = Attachments.get(object, Owner.class);
      if (owner != null) {
        // Follows the owner chain until some object has a URL; if no URL is found, the result is
        // null.
        objectURL = ObjectURL.get(owner.getOwner());
      }
    }
    return objectURL;
  }

  public static void set(Object object, ObjectURL objectURL) {
    Attachments.set(object, objectURL, ObjectURL.class);
  }

  public String getHead() {
    String path = stripProtocol();
    int index = path.indexOf('/');
    // For obj:socket[8080]/foo/bar the head is socket[8080] and the tail is foo/bar; when there is
    // no slash, the head is the whole path and the tail is "".
    return (index < 0) ? path : path.substring(0, index);
  }

  private String stripProtocol() {
    // The anchored pattern removes only a leading obj:, not later occurrences.
    String path = url.replaceFirst("^obj:", "");
    return path;
  }

  public String getTail() {
    String path = stripProtocol();
    int index = path.indexOf('/');
    return (index < 0) ? "" : path.substring(index + 1);
  }

  public Tree toTree() {
    return new Tree(url);
  }
}
