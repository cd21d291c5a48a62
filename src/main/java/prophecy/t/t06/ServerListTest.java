package prophecy.t.t06;

import cytaren.util.StringUtil;

import java.io.IOException;
import java.util.List;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;

public class ServerListTest
  {
    public static void main ( String[] args ) throws IOException
      {
        // Start an ObjectServer.
        ObjectServer server1 = new ObjectServer().start();
        
        // Create the ServerList object, and add it to the server.
        ServerList serverList = new ServerList();
        // The object must be registered before ObjectURL.get(serverList) is called, so that a URL
        // for it exists.
        server1.addObject("#serverlist",serverList);
        
        // Create another server that we'll add to the list.
        ObjectServer server2 = new ObjectServer().start();
        
        // Create a client object for the serverlist.
        ServerListClient client = new ServerListClient(ObjectURL.get(serverList));
        
        // Adds one server and reads the list back, so a working round trip prints "1 server"
        // followed by its URL.
        client.addServer(server2.getURL());
        List<ObjectURL> servers = client.list();
        System.out.println(StringUtil.n(servers.size(),"server"));
        for (ObjectURL url : servers)
          System.out.println(url);
      }
  }
