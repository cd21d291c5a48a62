package prophecy.t.t01;

import cytaren.util.ObjectUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.common.socket.ObjectURL;

public class AddressUtil {
  public static String getAddress(Object o) {
    // A two-line text; the URL line shows "?" when no ObjectURL is attached to the object.
    String address="Description: " + ObjectUtil.nice(o) + "\n";
    ObjectURL url=ObjectURL.get(o);
    address+="URL: " + (url==null ? "?" : url.toString()) + "\n";
    return address;
  }
  
  /**
   * Searches the specified text for something that looks like an ObjectURL.
   * If it can parse it, it returns it as an ObjectURL.
   */
  public static ObjectURL findURLInText(String text) {
    // Takes the first "obj:" token up to whitespace, or null when there is none.
    Matcher matcher = Pattern.compile("obj:\\S+").matcher(text);
    return matcher.find() ? new ObjectURL(matcher.group()): null;
  }
}
