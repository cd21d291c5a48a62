/*
 * Base for named commands that get a parsed input tree and the socket handler to answer on.
 */
package prophecy.t.t06;

import cytaren.util.ObjectUtil;
import cytaren.util.Tree;

import prophecy.common.socket.SocketHandler;

/** Simple command-line commands for TreeCLI. */
public abstract class Cmd
  {
    private String name;
    
    protected Cmd ( String name )
      { this.name = name; }
    
    /**
     * Drops a leading "Cmd" from the class text that ObjectUtil.nice returns.
     */
    protected Cmd ()
      { this.name = ObjectUtil.nice(getClass()).replaceFirst("^Cmd", ""); }
      
    public abstract void run ( Tree input, SocketHandler socketHandler );

    public String getName() { return name; }
  
  }
