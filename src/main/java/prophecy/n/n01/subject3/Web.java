/*
 * A directed graph stored as a map from each node to its outgoing links, where each via label
 * leads to exactly one destination.
 */
package prophecy.n.n01.subject3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Web<Node, Via> {
  private Map<Node, Map<Via, Node>> map= new HashMap();

  public void link(Node src, Via via, Node dest) {
    Map<Via, Node> linkMap= map.get(src);
    if (linkMap == null) {
      map.put(src, linkMap= new HashMap());
    }
    // A second link from the same node by the same via replaces the first.
    linkMap.put(via, dest);
  }
  
  public Node followLink(Node src, Via via) {
    Map<Via, Node> linkMap= map.get(src);
    if (linkMap != null) {
      return linkMap.get(via);
    }
    else {
      return null;
    }
  }

  public Map<Via, Node> getLinkMap(Node src) {
    Map<Via, Node> linkMap= map.get(src);
    // Never returns null: an unknown node yields an empty map, and callers get a read-only view.
    return linkMap != null ? Collections.unmodifiableMap(linkMap) : Collections.<Via, Node>emptyMap();
  }
}
