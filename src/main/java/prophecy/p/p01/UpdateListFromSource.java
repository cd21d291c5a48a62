/*
 * Keeps a JList showing a source's list. install registers a listener that copies the current list
 * into the JList on each notification, and fills the list once immediately.
 */
package prophecy.p.p01;

import java.util.List;
import java.util.Vector;

import javax.swing.JList;

import prophecy.common.Source;

public class UpdateListFromSource {
  private JList list;
  private Source<List<?>> source;

  public UpdateListFromSource(JList list, Source<List<?>> source) {
    this.list = list;
    this.source = source;
  }

  public void install() {
    source.addListener(new Runnable() {
      public void run() { update(); }
    });
    update();
  }

  private void update() {
    List data = source.get();
    list.setListData(new Vector(data));
  }
}
