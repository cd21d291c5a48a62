/*
 * Text editor that keeps a copy of its document and a modified flag in sync with a text area owned
 * by the window service. Edits refresh the copy and set the flag, which adds an asterisk to the
 * title and enables Save; Save writes the copy to storage and Load replaces it, both clearing the
 * flag when they complete. All GUI objects are far references, so their calls return promises.
 */
package cytaren.components.playground;

import cytaren.components.Component;
import cytaren.vats.Function;
import cytaren.vats.Promise;
import cytaren.vats.Vat;
import cytaren.vats.VatUtil;

/** Plain text editor. 
 * 
 * Connections:
 *  - windowService: WindowService for creating GUI objects
 *  - storage: Storage for loading/saving text
 */
public class CEditor implements Component {
  public static final String WINDOW_SERVICE = "windowService"; 
  public static final String STORAGE = "storage";
  private WindowService_far windowService;
  private Storage_far storage;
  
  private Frame_far frame;
  private WTextArea_far textArea;
  private WMenuItem_far miSave;
  private WMenuItem_far miLoad;
  private boolean modified; // true when textArea contains unsaved data
  private String text; // current text of the document

  /**
   * Comparison by identity works because Motherboard interns slot names and these constants are
   * literals.
   */
  public void connect(String slot, Object facade) {
    if (slot == WINDOW_SERVICE) 
      windowService = (WindowService_far) facade;
    if (slot == STORAGE) 
      storage = (Storage_far) facade;
  }

  /**
   * Both windowService and storage must be connected before init runs, as every later step uses
   * them.
   */
  public void init() {
    frame = windowService.newFrame("Editor", new FrameOwnerImpl());
    text = "";
    textArea = windowService.newTextArea();
    textArea.addDocumentListener(new TextChanged());
    
    WMenuBar_far menuBar = windowService.newMenuBar();
    WMenu_far menuFile = menuBar.addMenu("File");
    miLoad = menuFile.addItem("Load");
    miLoad.addActionListener(new Load());
    miSave = menuFile.addItem("Save");
    miSave.addActionListener(new Save());
    menuFile.addSeparator();
    menuFile.addItem("Exit").addActionListener(new Exit());
    frame.setMenuBar(menuBar);
    
    // update reads frame and miSave, so it must come after both are created.
    update();
    VatUtil.dumpIfBroken(frame.setContent(textArea));
    VatUtil.dumpIfBroken(frame.setSize(400, 400));
    VatUtil.dumpIfBroken(frame.center());
    VatUtil.dumpIfBroken(frame.show());
  }

  /**
   * Offers no facade, so components connected to the editor receive null for it.
   */
  public Object getFacade(String slot) {
    return null;
  }
  
  private void update() {
    VatUtil.dumpIfBroken(frame.setTitle("Editor" + (modified ? "*" : "")));
    miSave.setEnabled(modified);
  }
  
  /**
   * Clears the flag before setting the text area; the resulting change notification may set it
   * again via TextChanged.
   */
  private Promise<Void> setText(String text) {
    this.text = text;
    modified = false;
    update();
    return textArea.setText(text);
  }

  public class Exit implements WRunnable {
    public Promise<Void> run() {
      frame.dispose();
      return Vat.VOID;
    }
  }
  
  public class Load implements WRunnable {
    /**
     * Bytes are decoded with the platform default charset, matching Save's getBytes().
     */
    public Promise<Void> run() {
      return frame.setActivity("Loading").andReturn(storage.read().apply(
          new Function<byte[], Promise<Void>>() {
            public Promise<Void> get(byte[] result) throws Throwable {
              // A null result, as CStorage returns before its first write, leaves the document
              // unchanged.
              if (result != null)
                return setText(new String(result));
              else
                return Vat.VOID;
            }
          }
      ));
    }
  }
  
  public class Save implements WRunnable {
    /**
     * Writes the cached text field, which holds the content last reported by TextChanged rather
     * than a fresh read of the text area.
     */
    public Promise<Void> run() {
      // Cleared only once the write has succeeded.
      return frame.setActivity("Saving").andReturn(storage.write(text.getBytes()).apply(
          new Function<Void, Promise<Void>>() {
            public Promise<Void> get(Void result) throws Throwable {
              modified = false;
              update();
              return Vat.VOID;
            }
          }
      ));
    }    
  }

  /** Document has been modified. */
  public class TextChanged implements WRunnable {
    /**
     * Fetches the whole text each time, e.g. after typing one character the title becomes Editor*
     * and Save is enabled.
     */
    public Promise<Void> run() {
      return textArea.getText().apply(new Function<String, Promise<Void>>() {
        public Promise<Void> get(String result) throws Throwable {
          text = result;
          modified = true;
          update();
          return Vat.VOID;
        }
      });
    }
  }
}
