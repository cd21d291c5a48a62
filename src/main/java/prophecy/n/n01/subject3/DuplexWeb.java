/*
 * A web that also keeps a reverse web, mirroring each link from destination back to source so that
 * predecessors can be looked up by via.
 */
package prophecy.n.n01.subject3;

import java.util.Map;

public class DuplexWeb<Node, Via>
  extends Web<Node, Via>
{
  private Web<Node, Via> reverseWeb= new Web();
  
@Override
  public void link(Node src, Via via, Node dest) {
    super.link(src, via, dest);
    // Only one source is kept per destination and via, so a later link replaces an earlier one.
    reverseWeb.link(dest, via, src);
  }
  
  public Node followReverseLink(Node dest, Via via) {
    return reverseWeb.followLink(dest, via);
  }
  
  public Map<Via, Node> getReverseLinkMap(Node dest) {
    return reverseWeb.getLinkMap(dest);
  }
}
