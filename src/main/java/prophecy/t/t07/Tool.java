package prophecy.t.t07;

import prophecy.common.NamedObject;

/** A tool that can be launched from the tray icon menu. */
public abstract class Tool extends NamedObject
  {
    /**
     * The no-argument form leaves the naming to NamedObject.
     */
    protected Tool() { }
                   
    protected Tool ( String name )
      { super(name); }
      
    public abstract void run();
  }
