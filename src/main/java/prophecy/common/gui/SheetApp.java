/*
 * An Application whose content is a Sheet with the same title. The common add methods and getPanel
 * pass straight through to that sheet.
 */
package prophecy.common.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import prophecy.common.Application;

/**
 * An application whose window is a sheet; closing the window retires it.
 */
public class SheetApp extends Application {
    protected Sheet sheet;

    public SheetApp(String title) {
        super(title);
        // The sheet gets the app's title, which asFrame then uses for the window.
        sheet = new Sheet(title);
    }

    public Sheet getSheet() {
        return sheet;
    }

    public Component addComponent(Component component) {
        return sheet.addComponent(component);
    }

    public JLabel addLabel(String text) {
        return sheet.addLabel(text);
    }

    public JLabel addBlueHeading(String text) {
        return sheet.addBlueHeading(text);
    }

    public JComponent getPanel() {
        return sheet.getPanel();
    }

    public JFrame showFrame() {
        // The frame is built by the sheet and then shown through the inherited showFinalFrame, not
        // through Sheet.showFrame.
        return showFinalFrame(sheet.asFrame());
    }
}
