/*
 * Builds a Swing button that asks "Save changes?" when it is removed from its component hierarchy
 * while still enabled. If the user confirms, it fires its own action listeners as if it had been
 * clicked.
 */
package prophecy.video.v06;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A "Save changes" button with automatic confirmation warning.
 * 
 */
public class SaveButton extends JButton {
  public SaveButton(String text) {
    super(text);
    addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent event) {
      }
      
      public void ancestorRemoved(AncestorEvent event) {
        // The enabled state is used as the marker for unsaved changes, so a disabled button leaves
        // without asking.
        if (isEnabled()) {
          int result = JOptionPane.showConfirmDialog(
            SaveButton.this, 
            "Save changes?",
            "Confirmation",
            JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            // Notifies the registered action listeners, so the save logic runs exactly as on a
            // real click.
            fireActionPerformed(new ActionEvent(SaveButton.this, ActionEvent.ACTION_PERFORMED, ""));
          }
        }
      }
      
      public void ancestorMoved(AncestorEvent event) {
      }
    });
  }
}
