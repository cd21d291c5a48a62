/*
 * Builds a Swing panel that shows one stored contest: its ID, editable info fields, contest class,
 * current champion and a hall-of-fame table. OngoingContest loads the hall of fame and the
 * contest, and either can be null after a load error, so the table and its buttons only appear
 * when the hall of fame loaded. "Verify scores" reruns every loadable hall-of-fame entry through a
 * ContestRun and writes the results into the table model's verified scores. When editable, a
 * SaveButton writes the trimmed field texts back through ContestOnDisk and is enabled only while
 * there are unsaved edits.
 */
package prophecy.video.v06;

import cytaren.util.Displayable;
import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.Tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import prophecy.common.ContestInfo;
import prophecy.common.ContestOnDisk;
import prophecy.common.ContestRun;

public class ContestPanel extends JPanel {
  private ContestOnDisk contestOnDisk;
  private OngoingContest ongoingContest;
  
  public ContestPanel(final ContestOnDisk contestOnDisk, boolean editable) {
    this.contestOnDisk = contestOnDisk;
    // Load errors are caught inside OngoingContest, so the getters may return null, which the
    // checks below handle.
    ongoingContest = new OngoingContest(contestOnDisk);
    
    final ContestInfo contestInfo = contestOnDisk.getContestInfo();
    
    // Each add call below uses one of these letters: labels go in the lowercase cell of a row and
    // their content in the matching uppercase cells, H spans two rows for the hall of fame, and Z
    // holds the button row.
    setLayout(new LetterLayout("aAA", "bBB", "cCC", "dDD", "eEE", "fFF", "HHH", "HHH", "ZZZ").
      setSpacing(5).setBorder(10));
    
    JPanel buttonPanel = new JPanel(LetterLayout.leftAlignedRow().setSpacing(10));

    add("a", new JLabel("Contest ID"));
    add("A", new JLabel(contestOnDisk.getFullName()));
    add("b", new JLabel("Short description"));
    final JTextField tfShortDescription = new JTextField(contestInfo.getShortDescription());
    add("B", tfShortDescription);
    add("c", new JLabel("Long description"));
    final JTextArea taLongDescription = new JTextArea(contestInfo.getLongDescription());
    add("C", new JScrollPane(taLongDescription));
    add("d", new JLabel("Author"));
    final JTextField tfAuthor = new JTextField(contestInfo.getAuthor());
    add("D", tfAuthor);
    add("e", new JLabel("Contest class"));
    // A null contest means loading failed, and the log holds the recorded error.
    add("E", new JLabel(ongoingContest.getContest() == null ? "<load error, see log>" : ongoingContest.getContest().getClass().getName()));
    add("f", new JLabel("Current champion"));  
    if (ongoingContest.getHallOfFame() == null) {
      add("F", new JLabel("<load error, see log>"));
    } else {
      Tree champion = ongoingContest.getHallOfFame().getWinner();
      add("F", new JLabel(champion == null ? "<none>" : HallOfFameTableModel.getContestantName(champion)));
    
      final HallOfFameTableModel tableModel = new HallOfFameTableModel(ongoingContest.getHallOfFame());
      final JTable table = new JTable(tableModel); 
      table.getColumnModel().getColumn(0).setMaxWidth(78);
      table.getColumnModel().getColumn(1).setMaxWidth(78);
      JPanel hallOfFamePanel = new JPanel(new LetterLayout("h", "H", "H").setSpacing(5).setTopBorder(10));
      hallOfFamePanel.add("h", new JLabel("Hall of fame", JLabel.CENTER));
      hallOfFamePanel.add("H", new JScrollPane(table));
      add("H", hallOfFamePanel);
      
      JButton btnVerifyAll = new JButton("Verify scores");
      btnVerifyAll.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          try {
            ContestRun contestRun = new ContestRun(ongoingContest.getContest());
            // The list has one entry per hall-of-fame tree, in the same order, with null where a
            // tree could not be turned into an object. Those nulls are skipped here.
            List contestants = ongoingContest.getHallOfFameObjects();
            for (Object o: contestants) {
              if (o != null) {
                contestRun.addContestant(o);
              }
            }
            contestRun.run();
            // Index i lines up the loaded objects with their trees because both lists follow the
            // hall-of-fame order. For example, with objects [a, null, c], rows 0 and 2 get a
            // verified score keyed by their tree, and row 1 stays without one, so its Verified
            // score cell stays empty.
            List<Tree> contestants2 = ongoingContest.getHallOfFame().getList();
            for (int i = 0; i < contestants.size(); i++) {
              if (contestants.get(i) != null) {
                tableModel.getVerifiedScores().add(contestants2.get(i), contestRun.getScores().getScore(contestants.get(i)));
              }
            }
            tableModel.fireTableDataChanged();
          } catch (Throwable t) {
            Errors.add(t);
          }
        }
      });
      buttonPanel.add(btnVerifyAll);    
      
      final JButton btnShowContestant = new JButton("Show contestant");
      // Starts disabled. The selection listener enables it only while at least one table row is
      // selected, so the show action normally has a selected row to read.
      btnShowContestant.setEnabled(false);
      table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          btnShowContestant.setEnabled(table.getSelectedRowCount() != 0);
        }
      });
      btnShowContestant.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The frame is titled with the contestant's display name, and the selected row's stored
          // item is rendered into it as text.
          LogFrame logFrame = new LogFrame(tableModel.getContestantName(table.getSelectedRow()));
          logFrame.logDisplayable((Displayable) tableModel.getItem(table.getSelectedRow()));
          GUIUtil.showFrame(logFrame);
        }
      });
      buttonPanel.add(btnShowContestant);
    }
    
    if (editable) {
      // Being enabled means there are unsaved edits. SaveButton offers to save when it is removed
      // from the window while enabled.
      final JButton btnSaveInfo = new SaveButton("Save changes");
      btnSaveInfo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          contestInfo.setShortDescription(tfShortDescription.getText().trim());
          contestInfo.setLongDescription(taLongDescription.getText().trim());
          contestInfo.setAuthor(tfAuthor.getText().trim());
          // The same ContestInfo object read at construction is updated in place and then saved.
          contestOnDisk.saveContestInfo(contestInfo);
          // Disabled after saving, so removing the panel afterwards does not prompt again.
          btnSaveInfo.setEnabled(false);
        }
      });
      // The shared listener enables the button on any insert, removal or attribute change in any
      // of the three text fields.
      btnSaveInfo.setEnabled(false);
      DocumentListener documentListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          btnSaveInfo.setEnabled(true);
        }
        public void removeUpdate(DocumentEvent e) {
          btnSaveInfo.setEnabled(true);
        }
        public void changedUpdate(DocumentEvent e) {
          btnSaveInfo.setEnabled(true);
        }
      };
      tfShortDescription.getDocument().addDocumentListener(documentListener);
      taLongDescription.getDocument().addDocumentListener(documentListener);
      tfAuthor.getDocument().addDocumentListener(documentListener);
      buttonPanel.add(btnSaveInfo);
    } 
    
    // When not editable the fields are disabled, and no save button was created.
    tfShortDescription.setEnabled(editable);
    taLongDescription.setEnabled(editable);
    tfAuthor.setEnabled(editable);

    add("Z", buttonPanel);
  }
}
