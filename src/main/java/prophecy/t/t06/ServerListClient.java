/*
 * Client side of a server list. Each call opens its own connection through Contacter, sends one
 * command line, reads one reply line and closes the connection in a finally block.
 */
package prophecy.t.t06;

import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t04.Contacter;
import prophecy.t.t04.ExUtil2;

/** Client API for a ServerList. */
public class ServerListClient
  {
    private ObjectURL serverListURL;
    
    public ServerListClient ( ObjectURL serverListURL )
      { this.serverListURL = serverListURL; }
      
    public void addServer ( ObjectURL serverURL )
      {
        // If connecting fails, the exception leaves before the try, so there is nothing to close.
        SocketHandler socketHandler = ExUtil2.runAndConvert(new Contacter(serverListURL).call(),SocketHandler.class);
        try {
          socketHandler.println(new Tree("addServer").add("url",serverURL).toString());
          String line = socketHandler.readLine();
          // A reply that does not start with OK, such as an error line, is raised as a Failure
          // holding that line.
          if (!line.startsWith("OK"))
            throw new Failure(line);
        }
        finally { socketHandler.close(); } 
      }
      
    public List<ObjectURL> list()
      {
        SocketHandler socketHandler = ExUtil2.runAndConvert(new Contacter(serverListURL).call(),SocketHandler.class);
        try {
          socketHandler.println("list");
          String line = socketHandler.readLine();
          Tree tree = Tree.parse(line);
          List<ObjectURL> list = new ArrayList();
          // Each argument of the reply tree becomes one ObjectURL.
          for (Tree child : tree.arguments())
            list.add(new ObjectURL(child));
          return list;
        }
        finally { socketHandler.close(); }
      }
  }
