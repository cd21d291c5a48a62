/*
 * Starts the T05 object server and opens a console window on its URL as the main frame.
 */
package prophecy.t.t07;

import cytaren.util.GUIUtil;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.t.t05.ServerT05;

public class SocketConsoleTest
  {
    public static void main ( String[] args ) throws IOException
      { 
        ObjectServer objectServer = ServerT05.start();
        GUIUtil.showMainFrame(SocketConsole.make(objectServer.getURL()).makeFrame());
      }
  }
