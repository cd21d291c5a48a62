/*
 * Sheet that shows a Sound on a SoundSurface above a row of control buttons. init() builds the
 * surface, the control panel and, depending on two flags, the Play and Save buttons. It is called
 * from the constructor, so a subclass that overrides it can change the flags before calling
 * super.init(). addControl appends more buttons to the same row, and setSound replaces the sound
 * that is displayed and that Play and Save use.
 */
package prophecy.joe.joe09;

import cytaren.util.LetterLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import prophecy.common.Prophecy;
import prophecy.common.gui.Sheet;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundUtil;

public class SoundSheet extends Sheet {
    private SoundSurface soundSurface;
    private JPanel controlPanel;
    private boolean showPlayButton = true;
    private boolean showSaveButton = true;

    public SoundSheet(String title) {
        super(title);
        init();
    }

    protected void init() {
        soundSurface = new SoundSurface();
        soundSurface.setMinimumSize(new Dimension(300, 300));
        addComponent(soundSurface);
        controlPanel = new JPanel(LetterLayout.leftAlignedRow(10));
        addComponent(controlPanel);
        if (showPlayButton) {
            JButton btnPlay = new JButton("Play");
            btnPlay.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    play();
                }
            });
            addControl(btnPlay);
        }
        if (showSaveButton) {
            JButton btnSave = new JButton("Save...");
            btnSave.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    save();
                }
            });
            addControl(btnSave);
        }
    }

    /**
     * Saves whatever sound the surface holds at the time of the click; a cancelled dialog saves
     * nothing.
     */
    private void save() {
        Sound sound = getSound();
        JFileChooser chooser = new JFileChooser(Prophecy.dataDir());
        if (chooser.showSaveDialog(panel) == JFileChooser.APPROVE_OPTION) {
            SoundUtil.save(sound, chooser.getSelectedFile().getPath());
        }
    }

    private void play() {
        SoundUtil.playInExtraThread(getSound());
    }

    private Sound getSound() {
        return soundSurface.getSound();
    }

    public SoundSheet(String title, Sound sound) {
        this(title);
        setSound(sound);
    }

    public void setSound(Sound sound) {
        soundSurface.setSound(sound);
    }

    /**
     * Works only after init() has created controlPanel.
     */
    public void addControl(JComponent c) {
        controlPanel.add(c);
    }

    /**
     * Takes effect only if set before init() runs, because init reads it once when building the
     * buttons; the same holds for the save flag.
     */
    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }

    public void setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
    }
}
