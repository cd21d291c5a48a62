/*
 * Shows a log's paragraphs in a sheet, followed by a text area and a Save button that appends a
 * new paragraph. Paragraphs are fetched from the LogManager on a background thread, and the Swing
 * components are built only afterwards, on the event thread. Saving writes through the manager,
 * resets the sheet to the snapshot taken before the last render, and repeats the load-and-render
 * cycle, so the shown list is reloaded from the manager after each save.
 */
package prophecy.m.m24;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.StringUtil;
import cytaren.util.TextView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.common.gui.Sheet;

public class LogPanel {

  private Sheet sheet;
  private LogManager logManager;
  /**
   * Written by the loader thread and read by render on the event thread.
   */
  private List<String> paragraphs;
  private JTextArea taText;
  private JButton btnShout;

  // -----------------------------------------------------------------------------------------------------------------------

  public LogPanel(final LogManager logManager) {
    this.logManager = logManager;
    sheet = new Sheet("Daily log");
    sheet.setSize(300, 700);
    loadAndRender();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private void loadAndRender() {
    // Loading runs off the event thread so a slow manager does not freeze the window; render is
    // queued only after loadData returns, so paragraphs is set before render reads it.
    new Thread() {
      public void run() {
        try {
          loadData();
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              render();
            }
          });
        } catch (Throwable e) {
          // On a failed load render is never queued, so the sheet gets only this label and no text
          // area or Save button.
          Errors.add(e);
          sheet.addLabel("[Could not connect to server]");
          return;
        }
      }
    }.start();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private void render() {
    // Taken before anything is added, so the Save handler can return the sheet to this state
    // before rendering again.
    Sheet.Snapshot snapshot = sheet.snapshot();
    if (paragraphs.isEmpty()) {
      sheet.addLabel("Log is empty. Add entry:");
    } else {
      for (String comment : paragraphs) {
        // Escaping before the HTML wrapper keeps markup typed into an entry from being interpreted
        // by the label; newlines are turned into breaks after escaping.
        sheet.addComponent(new JLabel("<html>" + TextView.nlToBr(StringUtil.escapeHtml(comment)) + "</html>"));
      }
      sheet.addBlueHeading("Shout");
    }
    taText = new JTextArea();
    JScrollPane scrollText = new JScrollPane(taText);
    // Keeps the entry box at least 200 pixels tall regardless of the sheet's layout.
    GUIUtil.setMinimumHeight(scrollText, 200);
    sheet.addComponent(scrollText);
    btnShout = sheet.addButton("Save", new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // The reset and reload run only after addParagraph returns; if it throws, the catch logs
          // the error and the typed text stays in the box.
          logManager.addParagraph(taText.getText());
          snapshot.restore();
          loadAndRender();
        } catch (Throwable e) {
          Errors.add(e);
        }
      }
    });
    // All three document callbacks route to update so the button follows every insert, removal or
    // attribute change.
    DocumentListener documentListener = new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        update();
      }

      public void removeUpdate(DocumentEvent e) {
        update();
      }

      public void changedUpdate(DocumentEvent e) {
        update();
      }
    };
    taText.getDocument().addDocumentListener(documentListener);
    // The initial call disables Save while the new text area is still empty.
    update();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private void update() {
    // Only emptiness is checked, so text made only of spaces or newlines still enables Save.
    btnShout.setEnabled(taText.getText().length() > 0);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private void loadData() throws IOException {
    paragraphs = logManager.getParagraphs();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public Sheet getSheet() {
    return sheet;
  }

  // -----------------------------------------------------------------------------------------------------------------------
  
}
