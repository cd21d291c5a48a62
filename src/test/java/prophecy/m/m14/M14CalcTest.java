package prophecy.m.m14;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import java.awt.Image;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prophecy.m.m12.CalculatorEnv;
import prophecy.m.m12.CalculatorStats;

/** M14 Loyal Calculator: live results, thanks, the mood icon, and the stats kept in memory/m14. */
public class M14CalcTest {
    /**
     * This is the real stats file, relative to the working directory. It is moved aside before the
     * test and put back after.
     */
    private File file = new File("memory/m14/autofreeze.tree");
    private File backup = new File("target/m14-autofreeze.tree");

    @Before
    public void keepUsersStats() throws Exception {
        // Removes a backup left by an earlier run, so it can't be restored over the user's file.
        backup.delete();
        if (file.exists()) Files.move(file.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @After
    public void restoreUsersStats() throws Exception {
        // The file written by this test goes before the user's file returns.
        file.delete();
        if (backup.exists()) Files.move(backup.toPath(), file.toPath());
    }

    /**
     * Polls every 100 ms. Only the test timeout ends a wait whose condition never comes true.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        while (!condition.call()) Thread.sleep(100);
    }

    @Test(timeout = 30000)
    public void calculatesCountsThanksAndKeepsTheStats() throws Exception {
        M14Calc calc = new M14Calc();
        calc.start();
        final JFrame frame = calc.getFinalFrame();
        assertEquals("M14: Loyal Calculator", frame.getTitle());
        JTextField formula = find(frame, JTextField.class, new ArrayList<JTextField>()).get(0);
        final List<JLabel> labels = find(frame, JLabel.class, new ArrayList<JLabel>());
        // The calculator starts with 1+1, so a result shows before any input.
        waitFor(() -> labels.stream().anyMatch(l -> l.getText().contains("1+1 = 2")));
        formula.setText("6*7");
        waitFor(() -> labels.stream().anyMatch(l -> l.getText().contains("6*7 = 42")));
        waitFor(() -> frame.getIconImage() != null);
        // The first icon is kept by reference, so the change after thanking can be seen.
        final Image flat = frame.getIconImage();

        for (JButton b : find(frame, JButton.class, new ArrayList<JButton>()))
            if (b.getText().equals("Thank you")) b.doClick();
        // 1 thanks for 2 calculations is at least one in ten: happy
        waitFor(() -> labels.stream().anyMatch(l -> l.getText().equals("2 calculations done, 1 thank you received")));
        waitFor(() -> frame.getIconImage() != flat);
        // the freezer stores every 5 s
        waitFor(() -> file.exists() && new String(Files.readAllBytes(file.toPath())).contains("thanks=1"));
        // Retired before reading the file back, so the stats are read by a fresh CalculatorEnv
        // from the same folder.
        calc.retire();

        CalculatorEnv env = new CalculatorEnv("memory/m14");
        CalculatorStats stats = env.getStats();
        env.retire();
        assertEquals(2, stats.getCalculationCounter().get());
        assertEquals(1, stats.getThanksCounter().get());
    }
}
