package prophecy.t.t06;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/** A SocketCallable that maintains a list of object servers. */
public class ServerList implements SocketCallable
  {
    private List<ObjectURL> servers = new ArrayList();

    public List<ObjectURL> getServers() { return servers; }

    /**
     * Each call gets its own TreeCLI, but all connections share the one servers list, which has no
     * locking.
     */
    public void takeCall ( final SocketHandler socketHandler )
      {
        TreeCLI treeCLI = new TreeCLI();
        // The list is sent as a single Tree line, which ServerListClient.list() parses back into
        // ObjectURLs.
        treeCLI.addCmd(new Cmd("list") // Args: none; Returns: row of servers. 
          {
            public void run(Tree input, SocketHandler socketHandler)
              { socketHandler.println(TreeUtil.objectToTree(servers).toString()); }
          });
        treeCLI.addCmd(new Cmd("addServer") // Args: url. Returns: OK
          {
            public void run(Tree input, SocketHandler socketHandler)
              { 
                String url = input.getString("url");
                // A url that fails the check is answered with an error line, so the client can
                // tell it was rejected.
                if (checkURL(url))
                  {
                    servers.add(new ObjectURL(url));
                    socketHandler.println("OK, server added");
                  }
                else
                  socketHandler.println("Error: invalid url");
              }
          });
        treeCLI.addStandardCmds ();
        treeCLI.loop(socketHandler);
      }
      
    /**
     * Accepts only the form obj:socket[N], with N one or more digits; anything else is refused.
     */
    private boolean checkURL ( String url )
      { return Pattern.matches("obj:socket\\[\\d+\\]", url); }
  }
