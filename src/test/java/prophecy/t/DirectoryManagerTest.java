/*
 * Covers CooperativeDirManager taking over a directory, and RunnerSheet running a chosen action.
 * The first test installs one manager in a temporary directory, which writes manager.inf, then has
 * a second install report AlreadyManaged in a Union whose last part is a "contact" action that
 * fails for want of a URL. The second test clicks the sheet's second component and expects the
 * panel to hold two labels: the action taken and its result.
 */
package prophecy.t;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

import prophecy.t.t01.AbstractAction;
import prophecy.t.t01.AlreadyManaged;
import prophecy.t.t01.CooperativeDirManager;
import prophecy.t.t01.RunnerSheet;
import prophecy.t.t01.RunnerSheetTest;
import prophecy.t.t01.Success;
import prophecy.t.t01.Union;
import prophecy.t.t01.UnionUtil;

/** t01: taking a directory over, and the runner sheet that offers the choices. */
public class DirectoryManagerTest {
  @Test
  public void secondManagerFindsTheDirectoryTakenAndCannotContactTheFirst() throws Exception {
    File dir = Files.createTempDirectory("managed").toFile();
    CooperativeDirManager first = new CooperativeDirManager();
    first.setDir(dir.getPath());
    assertTrue(first.install() instanceof Success);
    assertTrue(new File(dir, "manager.inf").exists());

    CooperativeDirManager second = new CooperativeDirManager();
    second.setDir(dir.getPath());
    Object result = second.install();
    assertTrue(UnionUtil.contains(result, AlreadyManaged.class));
    Object[] parts = ((Union) result).getParts();
    // The contact action is taken as the Union's last part.
    AbstractAction contact = (AbstractAction) parts[parts.length - 1];
    assertEquals("contact", contact.getDescription());
    try {
      contact.run(); // the manager file has no URL ("URL: ?")
      fail();
    } catch (RuntimeException expected) {
      assertTrue(expected.getMessage().contains("No URL found"));
    }
  }

  @Test
  public void runnerSheetShowsTheResultOfTheActionTaken() {
    RunnerSheet sheet = new RunnerSheet();
    sheet.setObject(RunnerSheetTest.testObject2());
    ((JButton) sheet.getPanel().getComponent(1)).doClick();
    assertEquals(2, sheet.getPanel().getComponentCount());
    assertTrue(((JLabel) sheet.getPanel().getComponent(0)).getText().contains("Action taken: schniff"));
    assertTrue(((JLabel) sheet.getPanel().getComponent(1)).getText().contains("schnuff"));
  }
}
