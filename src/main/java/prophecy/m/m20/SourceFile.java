package prophecy.m.m20;

/**
 * A loaded source file: its name and its text.
 */
public class SourceFile {
  
  private String name;
  private String text;
  
  // -----------------------------------------------------------
  
  public SourceFile(String name, String text) {
    this.name = name;
    this.text = text;
  }
  
  public String getText() {
    return text;
  }
  
  public String toString() {
    // Gives only the name, never the text.
    return name;
  }
  
}
