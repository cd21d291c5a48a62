/*
 * Window service that creates Swing-backed frames and widgets for other components. getFacade
 * hands out a WindowService facade per DEFAULT request and a management object for MANAGEMENT.
 * Every frame, from any instance, joins a static list, so blockInput can disable all frames and
 * show their progress glass panes until a promise resolves. A frame is disposed when its owner's
 * connection check resolves.
 */
package cytaren.components.playground;

import cytaren.components.Component;
import cytaren.vats.Promise;
import cytaren.vats.Vat;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import net.java.swingfx.waitwithstyle.InfiniteProgressPanel;

public class CWindowService implements Component {
  public static final String MANAGEMENT = "MANAGEMENT";
  
  /**
   * Shared by all instances; set while one blockInput is active.
   */
  private static boolean blocked;
  /**
   * Every frame created by any instance, used by block and unblock.
   */
  private static List<JFrame> frames = new ArrayList<JFrame>();
  private List<CWindowService.Facade> facades = new ArrayList<CWindowService.Facade>();
  
  /** Blocks input for all frames until the given promise is resolved. */
  public static <A> Promise<A> blockInput(JComponent comp, Promise<A> a) {
    // Only one block may be active at a time; a second call before the first promise resolves
    // throws.
    if (blocked)
      throw new RuntimeException("Recursive call");
    block();
    // unblock is registered as cleanup on the promise, re-enabling frames once it resolves.
    return a.cleanUp(new Runnable() {
      public void run() {
        unblock();
      }
    });
  }

  /**
   * Each frame's glass pane is known to be an InfiniteProgressPanel because FrameImpl installs
   * one.
   */
  private static synchronized void block() {
    blocked = true;
    for (JFrame frame : frames) {
      frame.setEnabled(false);
      InfiniteProgressPanel glassPane = (InfiniteProgressPanel)frame.getGlassPane();
      glassPane.setText("");
      glassPane.start();
    }
  }

  private static synchronized void unblock() {
    blocked = false;
    for (JFrame frame : frames) {
      frame.setEnabled(true);
      ((InfiniteProgressPanel)frame.getGlassPane()).stop();
    }
  }

  public void connect(String slot, Object facade) {
    // do nothing
  }

  public Object getFacade(String slot) {
    // Each request returns a new object; DEFAULT facades are also kept in the facades list, and
    // unknown slots get null.
    if (slot == MANAGEMENT)
      return new Management();
    else if (slot == Component.DEFAULT) {
      Facade facade = new Facade();
      facades.add(facade);
      return facade;
    } else
      return null;
  }
  
  public void init() {
  }

  /** Implementation of WindowService, the main entry point of this service. */
  public class Facade implements WindowService {
    public Frame newFrame(String title, FrameOwner_far owner) {
      return new FrameImpl(title, owner);
    }

    public WTextArea newTextArea() {
      return new WTextAreaImpl();
    }

    public WMenuBar newMenuBar() {
      return new WMenuBarImpl();
    }

    public WList newList() {
      return new WListImpl();
    }

    public WContainer newContainer() {
      return new WContainerImpl();
    }

    public WComponent newButton() {
      return null;
    }

    public WTable newTable() {
      return new WTableImpl();
    }
  }

  public class Management implements WindowManagement {
  }
  
  /** Implementation of Frame, using a javax.swing.JFrame internally. */
  public class FrameImpl implements Frame {
    private JFrame frame;

    FrameImpl(String title, FrameOwner_far owner) {
      frame = new JFrame(title);
      frame.setGlassPane(new InfiniteProgressPanel());
      frames.add(frame);
      // Ties the frame's lifetime to the owner: when the owner's connection check resolves, the
      // frame is disposed.
      owner.__connectionCheck().cleanUp(new Runnable() {
        public void run() {
          dispose();
        }
      });
    }

    public void show() {
      frame.setVisible(true);
    }

    public void setLocation(int x, int y) {
      frame.setLocation(x, y);
    }

    public void setSize(int x, int y) {
      frame.setSize(x, y);
    }

    public void center() {
      Dimension d = frame.getToolkit().getScreenSize();
      // E.g. a 1920x1080 screen and a 400x400 frame give (760, 340); call after setSize, since it
      // uses the current size.
      frame.setLocation((d.width - frame.getWidth()) / 2, (d.height - frame.getHeight()) / 2);
    }

    public void setContent(WComponent_far c) {
      frame.getContentPane().removeAll();
      // Converts the far reference to the local object in the current vat; the cast only succeeds
      // for widgets from this service.
      WComponentImpl wc = (WComponentImpl) c.__toNear(Vat.currentVat());
      frame.getContentPane().add(wc.getComponent());
    }

    public void setMenuBar(WMenuBar_far menuBar) {
      WMenuBarImpl mb = (WMenuBarImpl) menuBar.__toNear(Vat.currentVat());
      frame.getRootPane().setJMenuBar(mb.getMenuBar());
    }

    public void setTitle(String title) {
      frame.setTitle(title);
    }

    /**
     * The text is printed and set on the glass pane progress panel installed by the constructor.
     */
    public void setActivity(String activity) {
      System.out.println("Activity: " + activity);
      ((InfiniteProgressPanel)frame.getGlassPane()).setText(activity);
    }

    public void dispose() {
      frame.dispose();
    }
  }
}
