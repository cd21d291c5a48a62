/*
 * Gives theories access to the full list of loaded source files.
 */
package prophecy.m.m20;

import java.util.List;

public interface SourcesList {
  
  public List<SourceFile> getSources();
  
}
