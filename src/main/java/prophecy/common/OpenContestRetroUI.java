/*
 * Draws an 80-by-25 text screen with three bordered boxes that OpenContestRun updates as it
 * scores: a count of contestants, the current contestant's text and the top of the hall of fame.
 * Each update clears a box's inner screen before printing, so shorter text leaves nothing of the
 * old text behind.
 */
package prophecy.common;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JFrame;

import jazz.retroui.Box;
import jazz.retroui.FancyScreen;
import jazz.retroui.RetroUIFrame;

/**
 * Text screen for an OpenContestRun: how many contestants ran, the one being scored, and the
 * hall of fame.
 */
public class OpenContestRetroUI<A> {
    private Box countBox, currentBox, fameBox;
    private int numContestants;

    public OpenContestRetroUI() {
        this("Contest [Project Prophecy]");
    }

    public OpenContestRetroUI(String title) {
        RetroUIFrame frame = new RetroUIFrame(title, 80, 25);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        GUIUtil.showFrame(frame);

        FancyScreen screen = new FancyScreen(frame.getScreen());
        // The boxes stack down from row 1 with a blank row between them, at rows 1-3, 5-7 and
        // 9-22, each two columns narrower than the screen.
        countBox = new Box(screen, new Rectangle(1, 1, screen.cols() - 2, 3));
        countBox.drawBorder();
        countBox.drawTitle("Contestants run");
        currentBox = new Box(screen, new Rectangle(1, 5, screen.cols() - 2, 3));
        currentBox.drawBorder();
        currentBox.drawTitle("Current contestant");
        fameBox = new Box(screen, new Rectangle(1, 9, screen.cols() - 2, 14));
        fameBox.drawBorder();
        fameBox.drawTitle("Hall of fame");
        showCount();
    }

    private void showCount() {
        countBox.innerScreen().clear();
        countBox.innerScreen().print(0, 0, String.valueOf(numContestants));
    }

    /**
     * Counts each call, so the number shown is how many contestants this screen was handed, not
     * the size of the hall of fame.
     */
    void newContestant(A contestant) {
        numContestants++;
        showCount();
        currentBox.innerScreen().clear();
        currentBox.innerScreen().print(0, 0, ObjectUtil.toNiceString(contestant));
    }

    void showHallOfFame(Scores<A> hallOfFame) {
        fameBox.innerScreen().clear();
        // At most twelve entries are listed, one per row of the inner screen starting at row 0.
        List<A> list = hallOfFame.getTop(12);
        for (int i = 0; i < list.size(); i++) {
            fameBox.innerScreen().print(0, i, hallOfFame.formatScoreLine(list.get(i)));
        }
    }

    /**
     * Only the current box changes; the count and the hall of fame stay as last drawn.
     */
    void done() {
        currentBox.innerScreen().clear();
        currentBox.innerScreen().print(0, 0, "<done>");
    }
}
