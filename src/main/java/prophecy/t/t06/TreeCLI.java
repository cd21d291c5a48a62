package prophecy.t.t06;

import cytaren.util.Errors;
import cytaren.util.Tree;

import java.util.Map;
import java.util.TreeMap;

import prophecy.common.socket.SocketHandler;
import prophecy.t.t03.CaseInsensitiveComparator;

/** Allows you to provide a simple command-line on a socket which accepts Tree commands. */
public class TreeCLI
  {
    /**
     * Command names are matched ignoring case, so "BYE" and "bye" both find CmdBye, and adding a
     * second name differing only in case replaces the first.
     */
    Map<String,Cmd> cmds = new TreeMap(new CaseInsensitiveComparator());

    public void addCmd ( Cmd cmd )
      { cmds.put(cmd.getName(),cmd); }

    /** Loops, executing trees.  Returns when the socketHandler is closed or a command exits the loop. */
    public void loop ( SocketHandler socketHandler )
      { 
        // One command per line; every reply is also one line, so clients can read exactly one line
        // per request.
        Cmdloop: for (;;)
          {
            String line = socketHandler.readLine();
            // A null line means the peer closed the stream, which ends the loop normally.
            if (line == null) return;
            Tree input;
            try { input = Tree.parse(line); }
            catch ( Throwable h )
              {
                // Parse failures are answered and the connection is kept open.
                socketHandler.println(new Tree("Syntax error"));
                continue Cmdloop;
              }
            Cmd cmd = lookupCmd(input);
            if (cmd == null) 
              { unknownCommand(socketHandler,input); continue Cmdloop; }
            // If the command terminates the connection by calling exitLoop(), abort the loop.
            try { 
              // The count is taken before run() so that a command which prints nothing still gets
              // an "OK" reply.
              int charactersSent = socketHandler.getCharactersSent();
              cmd.run(input,socketHandler); 
              // Hack: if the command didn't send any characters, send "OK".
              if (charactersSent==socketHandler.getCharactersSent())
                socketHandler.println("OK"); 
            }
            catch ( ExitLoop x ) { return; }
            catch ( Throwable x ) 
              { 
                // Don't allow internal errors to send the client a stack trace.
                Errors.add(x);
                // The client sees only this message; the details go to Errors.add.
                socketHandler.println("Sorry, an internal error occured.");
                continue Cmdloop;
              }  
          }
      }
      
    protected void unknownCommand ( SocketHandler socketHandler, Tree input )
      { socketHandler.println("??? " + input.getName()); }

    public Cmd lookupCmd ( Tree input )
      { return cmds.get(input.getName()); }

    /**
     * Registers "?" and "Help" as two names for the same listing, plus "Bye", which ends the loop.
     */
    public void addStandardCmds ()
      {
        addCmd(new CmdHelp("?"));
        addCmd(new CmdHelp("Help"));
        addCmd(new CmdBye("Bye"));
      }  
      
    public static TreeCLI withStandardCmds ()
      {
        TreeCLI treeCLI = new TreeCLI();
        treeCLI.addStandardCmds();
        return treeCLI;
      }
      
    public class CmdHelp extends Cmd
      {
        public CmdHelp ( String cmd )
          { super(cmd); }
      
        /**
         * Lists every registered name in sorted order, including the standard commands.
         */
        public void run ( Tree input, SocketHandler socketHandler )
          { 
            Tree tCmds = new Tree();
            for (String cmd : cmds.keySet())
              tCmds.add(new Tree(cmd));
            Tree tree = new Tree().add("commands",tCmds);
            socketHandler.println(tree.toString());
          }
      }
      
    private class CmdBye extends prophecy.t.t06.Cmd
      {
        public CmdBye ( String name )
          { super(name); }
      
        public void run ( Tree input, SocketHandler socketHandler )
          { 
            // Whatever ok() sends changes the character count, so no extra "OK" follows.
            socketHandler.ok(new Tree("Bye"));
            exitLoop();
          }
      }

    private static class ExitLoop extends RuntimeException { }

    /**
     * Unwinds out of cmd.run() to end TreeCLI.loop; calling it outside a loop just throws.
     */
    public static void exitLoop()
      { throw new ExitLoop(); }
  }
