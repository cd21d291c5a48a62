/*
 * Shows one sample split vertically: the waveform with its markers on top, and below a marker
 * table with New and Delete buttons and a bpm label. The sound surface and the table model start
 * from the same marker list. Every table change copies the model's list into the sample info,
 * saves it to disk and repaints the surface.
 */
package prophecy.audio.a08;

import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.ScalingSplitPane;
import cytaren.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import prophecy.common.Marker;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Panel for a sample
 */
public class SamplePanel extends ScalingSplitPane {
  private SoundSurface soundSurface;

  public SamplePanel(final SampleOnDisk sample) {
    super(JSplitPane.VERTICAL_SPLIT);
    setDividerLocationLater(0.5);
    List<Marker> markers = sample.getInfo().getMarkers();
    soundSurface = new SoundSurface(new SoundWithMarkers(sample.load(), markers));
    setTopComponent(soundSurface);
    final MarkersTableModel tableModel = new MarkersTableModel(markers);
    final JTable markersTable = new JTable(tableModel);
    JPanel buttonPanel = new JPanel(LetterLayout.stalactite().setSpacing(10));
    JButton btnNew = new JButton("New");
    btnNew.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // New markers start at 0.0 seconds; the position is then edited in the table.
        tableModel.addItem(new Marker(0.0));
      }
    });
    buttonPanel.add(btnNew);
    JButton btnDel = new JButton("Delete");
    btnDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int row = markersTable.getSelectedRow();
        // getSelectedRow is -1 with no selection, so nothing is removed then.
        if (row >= 0 && row < markersTable.getRowCount()) {
          tableModel.removeItem(row);
        }
      }
    });
    buttonPanel.add(btnDel);
    final JLabel bpmDisplay = new JLabel(" ");
    // Computed once here; later marker edits do not update the label, and 0 means no beat markers
    // so the label stays blank.
    double bpm = sample.getInfo().getBPMFromMarkers();
    if (bpm != 0) {
      bpmDisplay.setText(StringUtil.formatDouble(bpm, 1) + " bpm");
    }
    buttonPanel.add(bpmDisplay);
    JPanel bottomPanel = new JPanel(new LetterLayout("TTB").setSpacing(10));
    bottomPanel.add("T", markersTable);
    bottomPanel.add("B", buttonPanel);
    setBottomComponent(GUIUtil.withTitle("Markers", bottomPanel));
    tableModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        // setMarkers stores a copy of the model's list before it is saved.
        sample.getInfo().setMarkers(tableModel.getList());
        sample.saveInfo();
        soundSurface.repaint();
      }
    });
  }

}
