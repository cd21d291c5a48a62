package prophecy.t.t07;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.SocketHandler;

/** Used by the SocketConsole to buffer and repackage input from the server.
    At the moment I just put control back every quarter second anyway, so this
    may not be necessary. */
public class InputBuffer
  {
    private SocketHandler socketHandler;
    
    private List<String> lines = new ArrayList();
    
    private boolean closed;
    
    private boolean closedCleanly;
    
    public InputBuffer ( SocketHandler socketHandler )
      { this.socketHandler = socketHandler; }

    /** Start the background thread that constantly refills the buffer. */
    public void startThread()
      {
        // The reader thread is the only one calling readLine on this socket; other threads see
        // lines only through flush().
        new Thread()
          {
            public void run()
              {
                try {
                  for (;;)
                    {
                      String line = socketHandler.readLine();
                      if (line==null) 
                        { setClosedCleanly(true); break; }
                      addLine(line);
                    }
                }
                catch ( RuntimeException x ) 
                  { if (!socketHandler.isClosed()) throw x; }
                finally { 
                  // A local close counts as clean, so the console shows "closed" rather than
                  // "lost".
                  if (socketHandler.isClosed()) 
                    setClosedCleanly(true); 
                  setClosed(true); 
                }

              }
          }.start();
      }
      
    private synchronized void addLine(String line)
      { lines.add(line); }
      
    /**
     * Swaps in a new list so the caller owns the returned one and may add to it without locking.
     */
    public synchronized List<String> flush()
      { 
        List<String> result = lines; 
        lines = new ArrayList();
        return result;
      }  

    /** Has stopped reading lines. */
    public synchronized boolean isClosed() { return closed; }
      
    private synchronized void setClosed ( boolean closed )
      { this.closed = closed; }
      
    /** Has stopped reading lines and readLine() returned null. */  
    public synchronized boolean isClosedCleanly() { return closedCleanly; }

    private synchronized void setClosedCleanly ( boolean closedCleanly )
      { this.closedCleanly = closedCleanly; }

  }
