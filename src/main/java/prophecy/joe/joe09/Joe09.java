/*
 * Connects a Aibo client to the parrot sheet: AbstractJoe wraps the client with a no-op UI, Aibo's
 * sound input feeds a Joe09Sheet, and that sheet is shown as the application's final frame. A menu
 * item opens the source browser on this package. Sound capture starts only after the frame has
 * been shown.
 */
package prophecy.joe.joe09;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import liburbi.UClient;

import prophecy.common.Application;
import prophecy.common.Prophecy;
import prophecy.common.SourceBrowser;
import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe06.AbstractJoe;

public class Joe09 extends AbstractJoe {
    public Joe09(UClient client, Application app) {
        super(new DummyJoeUI(), client);
        SoundIn aiboSounds = new SoundIn(aibo);
        Joe09Sheet sheet = new Joe09Sheet(aiboSounds, aibo);
        JFrame f = sheet.asFrame();
        JMenuBar mainMenu = new JMenuBar();
        JMenuItem miSource = new JMenuItem("Show sources");
        miSource.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SourceBrowser b = Prophecy.makeSourceBrowser();
                // getClass() here is the anonymous listener's class, which sits in the same
                // package as Joe09, so the browser opens on this package.
                b.selectPackage(getClass().getPackage().getName());
                b.show();
            }
        });
        mainMenu.add(miSource);
        f.setJMenuBar(mainMenu);
        app.showFinalFrame(f);
        aiboSounds.startCapture();
    }
}
