/*
 * Stand-in for the maker's shoutbox server, which can't be had: a TreeServer that keeps the shouts
 * of each topic in memory (they are gone when it stops) and answers prophecy.common.comments.Shoutbox:
 *   shouts topic="..."                      -> OK. shouts (shout author="..." text="...") ...
 *   shout topic="..." author="..." text="..." -> OK.
 * Start: mvn -q compile exec:exec -Dmain=shoutboxserver.ShoutboxServer [-Dargs=port]
 */
package shoutboxserver;

import cytaren.util.Tree;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prophecy.common.comments.Shoutbox;
import prophecy.common.comments.TreeServer;
import prophecy.common.comments.Treelet;

public class ShoutboxServer implements Treelet {
  private Map<String, List<Tree>> topics = new HashMap<String, List<Tree>>();

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Shoutbox.DEFAULT_PORT;
    new TreeServer(new ServerSocket(port), new ShoutboxServer()).start();
    System.out.println("Shoutbox server listening on port " + port);
  }

  public synchronized Tree answer(Tree request) {
    String topic = request.getString("topic");
    if (topic == null)
      throw new RuntimeException("topic missing");
    List<Tree> shouts = topics.get(topic);
    if (shouts == null)
      topics.put(topic, shouts = new ArrayList<Tree>());
    if (request.nameIs("shouts")) {
      Tree answer = new Tree("shouts");
      for (Tree shout : shouts)
        answer.add(shout);
      return answer;
    }
    if (request.nameIs("shout")) {
      shouts.add(new Tree("shout").add("author", request.getString("author", ""))
          .add("text", request.getString("text", "")));
      return null;
    }
    throw new RuntimeException("Unknown command: " + request.getName());
  }
}
