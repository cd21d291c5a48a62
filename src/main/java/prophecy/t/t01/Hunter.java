package prophecy.t.t01;

import prophecy.common.socket.ObjectURL;
import prophecy.t.t02.Obstacle;
import prophecy.t.t04.Contacter;

/**
 * I take info about something I am hunting for, find its URL and contact it.
 */
public class Hunter {
  //=============================================================================================
  // FIELDS

  private String info;
  private ObjectURL url;

  //=============================================================================================
  // INTERFACE

  public void setInfo(String info) {
    this.info = info;
  }

  public Object go() {
    System.out.println("Contacting: " + info);
    // Reads the first "obj:" token in the info; the url stays null when there is none.
    url = AddressUtil.findURLInText(info);
    if (url == null) {
      // A missing URL is returned as an Obstacle rather than thrown.
      return new Obstacle("No URL found:\n" + info);
    } else {
      Contacter contacter = new Contacter(url);
      return contacter.call();
    }
  }

  public ObjectURL getURL() {
    return url;
  }
}
