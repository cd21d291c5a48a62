/*
 * Builds a chat-style window over a socket connection to an object server. Typed text goes
 * straight to the socket. A background InputBuffer collects incoming lines, and the bot hands them
 * to the GUI when it asks for output. Removing the window from its ancestors closes the socket.
 */
package prophecy.t.t07;

import cytaren.util.AnalogSet;
import cytaren.util.Tree;

import java.awt.Font;
import java.util.List;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m22.Bot;
import prophecy.m.m22.ChatRenderer;
import prophecy.m.m22.StandardBotGUI;
import prophecy.t.t04.Contacter;

/** Provides a GUI on a socket connection. */
public class SocketConsole
  {
    public static StandardBotGUI make ( ObjectURL objectURL )
      {
        final SocketHandler socketHandler = new Contacter(objectURL).callJ();
        final InputBuffer inputBuffer = new InputBuffer(socketHandler);
        // The reader thread has to be running before the GUI polls, or flush would only ever
        // return empty lists.
        inputBuffer.startThread();
        Bot bot = 
          new Bot()
            {
              // Makes sure the connection-ended notice is added once, on the first poll after the
              // buffer reports closed.
              boolean closed;
              
              public void timePasses ( AnalogSet<Tree> as, double fracSec ) { }
                
              public void userSays ( String text )
                { socketHandler.println(text); }
                
              public List<String> getAndClearOutput()
                {
                  List<String> lines = inputBuffer.flush();
                  if (inputBuffer.isClosed() && !closed)
                    {
                      closed = true;
                      // The notice says closed when reading ended on end of input or a locally
                      // closed socket, and lost otherwise. The entities make the angle brackets
                      // show literally in the HTML rendering.
                      lines.add("&lt;&lt; connection " + 
                        (inputBuffer.isClosedCleanly() ? "closed" : "lost") + 
                        " &gt;&gt;");
                    }
                  return lines;
                }
            };
        StandardBotGUI gui = new StandardBotGUI();
        gui.setTimestep(250);
        gui.init(bot,objectURL.toString());
        gui.setSize(750,600);
        gui.setChatFont(new Font("Book Antiqua",Font.PLAIN,18));
        gui.getChatPanel().setRenderer(
          new ChatRenderer()
            {
              public String renderMessage ( String nick, String text )
                { 
                  String color;
                  // Lines from the nick "User" are black and any other nick is red.
                  if (!nick.equals("User"))
                    color = "#FF0000";
                  else
                    color = "#000000";
                    
                  return 
                    "<font color=" + color + ">" + 
                    text + 
                    "</font> ";
                    
                }
            });
        gui.getChatPanel().setInset(10);
        gui.addAncestorListener(
          new AncestorListener()
            {
              public void ancestorAdded ( AncestorEvent ev )
                { }

              // Ties the connection's lifetime to the window staying in a shown hierarchy.
              public void ancestorRemoved ( AncestorEvent ev )
                { 
                  System.out.println("SocketConsole: Closing connection");
                  socketHandler.close();
                }

              public void ancestorMoved ( AncestorEvent ev )
                { }
            });
        return gui;
      }
  }
