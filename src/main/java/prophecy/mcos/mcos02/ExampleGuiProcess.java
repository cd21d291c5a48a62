/*
 * Shows a window with a large greeting label and saves its state as a Tree holding the process
 * name and, when a frame exists, its bounds. Unfreeze parses that text back into a Tree, and
 * fromTree restores the name and bounds so that a later showGui reopens the window where it was.
 */
package prophecy.mcos.mcos02;

import cytaren.util.LetterLayout;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import prophecy.common.FrozenObject;
import prophecy.m.m13.Unfreezer;

public class ExampleGuiProcess extends SingleFrameGui implements GuiProcess {

    Rectangle frameBounds;

    @Override
    public void makeFrame() {
        // create frame, show some GUI
        frame=guiEnv.makeFrame(getName()+" [ExampleGuiProcess]");
        JPanel panel=new JPanel(LetterLayout.centeredRow());
        JLabel hello=new JLabel("Hello world!");
        hello.setFont(new Font("Arial",Font.PLAIN,24));
        panel.add(hello);
        guiEnv.getContentPane(frame).add(panel);
        if (frameBounds!=null) {
            frame.setBounds(frameBounds);
        } else {
            frame.setSize(250, 140);
            guiEnv.centerOnScreen(frame);
            // shift the window randomly a bit so new windows don't exactly cover each other
            int ofs = (int) (Math.random() * 40) - 20;
            // The cast truncates the random value to 0..39, so the offset runs from -20 to 19. The
            // same offset on both axes moves the window diagonally.
            frame.setLocation(frame.getX() + ofs, frame.getY() + ofs);
        }
    }

    private Tree toTree() {
        Tree tree=new Tree();
        // A process frozen while its window is hidden saves no bounds, so after unfreezing it is
        // not shown on startup.
        if (frame!=null) {
            tree.set("bounds",boundsToTree(frame.getBounds()));
        }
        tree.set("name",getName());
        return tree;
    }

    private Tree boundsToTree(Rectangle r) {
        return new Tree().set("x",r.x).set("y",r.y).set("w",r.width).set("h",r.height);
    }

    private Rectangle boundsFromTree(Tree tb) {
        return new Rectangle(tb.getInt("x"),tb.getInt("y"),tb.getInt("w"),tb.getInt("h"));
    }

    protected void fromTree(Tree t) {
        setName(t.getString("name",""));
        Tree tb=t.get("bounds");
        if (tb!=null) {
            frameBounds=boundsFromTree(tb);
            // Only a saved window turns on startup visibility, and the stored bounds then replace
            // centering in makeFrame.
            guiVisibleOnStartup=true;
        }
    }

    public FrozenObject freeze() {
        return new FrozenObject(Unfreeze.class,toTree());
    }

    public static class Unfreeze implements Unfreezer {
        public Object unfreeze(String data) {
            Tree tree=TreeUtil.textToTree(data);
            ExampleGuiProcess sgp = new ExampleGuiProcess();
            sgp.fromTree(tree);
            return sgp;
        }
    }
}
