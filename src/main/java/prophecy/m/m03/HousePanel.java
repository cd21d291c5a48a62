/*
 * Builds a Swing panel that shows an environment and its inhabitants in a table above a detail
 * area, with buttons to refresh, inspect, applaud and add a lifeform. A one-second Swing timer and
 * each new-inhabitant event rebuild the table through update, which keeps the selected rows by
 * object ID. The detail area shows a LeaderView when nothing is selected and an inspection panel
 * for the selected lifeform otherwise.
 */
package prophecy.m.m03;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;
import cytaren.util.ObjectUtil;
import cytaren.util.PopupMenuHelper;
import cytaren.util.ScalingSplitPane;
import cytaren.util.SwingTimerHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import prophecy.common.InspectionPanel;
import prophecy.common.InspectionUtil;
import prophecy.common.PromiseBasedTableModel;
import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.gui.Spacer;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.common.lifeform.ObjectID;
import prophecy.m.m05.Screenshot;

public class HousePanel extends JPanel {
  private Environment environment;
  private PromiseBasedTableModel<Lifeform> tableModel;
  private JTable table;
  private JPanel detailPanel;
  private JButton btnInspect;
  /**
   * Lifeform shown in the detail area, or null while the leader view is shown.
   */
  private Lifeform detailLifeform;
  /**
   * Set while update replaces the table model so the selection events this fires do not replace
   * the detail view.
   */
  private boolean ignoreSelectionChanges;
  private JComponent detailComponent;

  public HousePanel(Environment environment) {
    this.environment = environment;
    tableModel = new HouseTableModel();
    // Filled before the JTable is created so the table starts with the environment and its
    // inhabitants.
    updateList();

    table = new JTable(tableModel);
    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn col = table.getColumnModel().getColumn(i);
      if ("Object ID".equals(col.getHeaderValue())) col.setMaxWidth(100);
      if ("Icon".equals(col.getHeaderValue())) col.setMaxWidth(30);
      if ("CPU Time".equals(col.getHeaderValue())) col.setMaxWidth(100);
    }
    // Column 1 is taken to hold Icon values; the renderer casts each value to Icon and wraps it in
    // a new JLabel.
    TableColumn col = table.getColumnModel().getColumn(1); // Icon
    col.setCellRenderer(new TableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                     boolean hasFocus, int row, int column) {
        return new JLabel((Icon) value);
      }
    });

    new PopupMenuHelper() {
      protected void fillMenu(JPopupMenu menu, Point point) {
        // Selects the row under the mouse before filling the menu so the entries and the selection
        // refer to the same lifeform; when getItem returns null no entries are added.
        int row = table.rowAtPoint(point);
        Lifeform lifeform = tableModel.getItem(row);
        if (lifeform != null) {
          table.setRowSelectionInterval(row, row);
          LifeformUIUtil.objectMenuEntries(menu, lifeform);
        }
      }
    }.install(table);

    new SwingTimerHelper(new Runnable() {
      public void run() {
        update();
        // Each tick refreshes the table and, while nothing is selected, rebuilds the leader view
        // unless a visualization has been started in it.
        if (detailLifeform == null &&
              (detailComponent instanceof LeaderView) &&
              ((LeaderView) detailComponent).getVisualization() == null) // don't clear it if a visualization has been started
          setDetailLifeform(null); // rebuilds the leader view
      }
    }, 1000).installOn(this);
    environment.addListener(new EnvironmentListener() {
      public void newInhabitant(Environment environment_, Lifeform object) {
        // The update is queued with invokeLater so the table changes run on the event dispatch
        // thread whichever thread reports the new inhabitant.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            update();
          }
        });
      }
    });

    JPanel buttonPanel = new JPanel(LetterLayout.leftAlignedRow(10));
    JButton btnRefresh = new JButton("Refresh", new ImageIcon("img/refresh16.gif"));
    btnRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        update();
        // Passing the current lifeform back in rebuilds its detail view, or the leader view when
        // it is null.
        setDetailLifeform(detailLifeform); // rebuilds the detail view
      }
    });
    buttonPanel.add(btnRefresh);
    btnInspect = new JButton("Inspect", new ImageIcon("img/magnify16.gif"));
    btnInspect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Lifeform item = tableModel.getItem(table.getSelectedRow());
        if (item != null) InspectionUtil.inspect(LifeformUIUtil.prepareForInspection(item));
      }
    });
    // Enabled only by selectionChanged once a selected row yields a lifeform.
    btnInspect.setEnabled(false);
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        selectionChanged();
      }
    });
    buttonPanel.add(btnInspect);
    JButton btnHappy = new JButton(Prophecy.happyIcon());
    btnHappy.setToolTipText("Applaud");
    btnHappy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        happy();
      }
    });
    buttonPanel.add(btnHappy);
    buttonPanel.add(new Spacer(10, 0));
    final JComboBox cbClass = new JComboBox();
    // The empty first entry stands for no class, for which Add does nothing.
    cbClass.addItem("");
    cbClass.addItem(Introducer.class.getName());
    buttonPanel.add(cbClass);
    JButton btnNewLF = new JButton("Add");
    btnNewLF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          String className = (String) cbClass.getSelectedItem();
          if (className.length() != 0) {
            // Instantiates the chosen class through its no-argument constructor and releases it
            // into the environment; any failure, including a class that is not a Lifeform, goes to
            // Errors.
            Lifeform lf = (Lifeform) Class.forName(className).newInstance();
            environment.release(lf);
          }
        } catch (Throwable e) {
          Errors.add(e);
        }
      }
    });
    buttonPanel.add(btnNewLF);
    detailPanel = new JPanel(new BorderLayout());
    // Must come after detailPanel is created; it starts the detail area with a leader view.
    setDetailLifeform(null);
    ScalingSplitPane splitPane = new ScalingSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitPane.setDividerLocationLater(.5);
    splitPane.add(new JScrollPane(table));
    splitPane.add(detailPanel);
    setLayout(new LetterLayout("B", "T", "T").setSpacing(10).setBorder(10));
    add("T", splitPane);
    add("B", buttonPanel);
  }

  private void happy() {
    try {
      // Captures the window holding this panel to a JPEG in the memory directory and opens a
      // praise dialog on it; if that window is not a JFrame, the ClassCastException goes to Errors
      // like any other failure.
      String jpegFileName = Prophecy.memoryDir() + "screenshot.jpg";
      JFrame frame = (JFrame) SwingUtilities.windowForComponent(HousePanel.this);
      new Screenshot().captureFrame(frame, jpegFileName); // this might be slow
      PraiseDialog dialog = new PraiseDialog(environment, jpegFileName, .5);
      dialog.asDialog(frame).setVisible(true);
    } catch (Throwable e) {
      Errors.add(e);
    }
  }

  private void selectionChanged() {
    if (ignoreSelectionChanges) return;
    Lifeform item = tableModel.getItem(table.getSelectedRow());
    btnInspect.setEnabled(item != null);
    // Compares by identity, so reselecting the lifeform already shown keeps its current detail
    // view.
    if (item != detailLifeform) {
      setDetailLifeform(item); // clear any visualization
    }
  }

  private void setDetailLifeform(Lifeform item) {
    detailLifeform = item;
    detailComponent = item == null ? new LeaderView(environment) : new InspectionPanel(LifeformUIUtil.prepareForInspection(item)).getPanel();
    setDetailComponent(detailComponent);
  }

  private void setDetailComponent(JComponent component) {
    detailPanel.removeAll();
    if (component != null) {
      detailPanel.add(component);
    }
    // removeAll and add change the component tree, so revalidate is needed for the new layout to
    // show.
    detailPanel.revalidate();
  }

  private void update() {
    // Selection is saved as object IDs before the list is replaced, so rows follow their lifeforms
    // when order or count changes. The flag is cleared in finally even on failure, and the restore
    // runs after that, so selectionChanged sees the restored selection.
    ignoreSelectionChanges = true;
    Collection<ObjectID> selection;
    try {
      selection = saveSelection();
      updateList();
    } finally {
      ignoreSelectionChanges = false;
    }
    restoreSelection(selection);
  }

  private void updateList() {
    List<Lifeform> list = new ArrayList<Lifeform>();
    // The environment itself is always row 0, ahead of its inhabitants.
    list.add(environment);
    list.addAll(environment.getInhabitants());
    tableModel.setList(list);
  }

  private void restoreSelection(Collection<ObjectID> selection) {
    // The intervals are added between setValueIsAdjusting calls as one ongoing change; an ID no
    // longer in the list is simply not reselected.
    table.getSelectionModel().setValueIsAdjusting(true);
    List<Lifeform> objects = tableModel.getList();
    for (int i = 0; i < objects.size(); i++) {
      if (selection.contains(objects.get(i).getObjectID())) {
        table.getSelectionModel().addSelectionInterval(i, i);
      }
    }
    table.getSelectionModel().setValueIsAdjusting(false);
  }

  private Collection<ObjectID> saveSelection() {
    int[] rows = table.getSelectedRows();
    Collection<ObjectID> ids = new HashSet<ObjectID>();
    for (int row : rows) {
      // The HashSet drops duplicate IDs and gives restoreSelection fast contains lookups.
      ids.add(tableModel.getList().get(row).getObjectID());
    }
    return ids;
  }

  public static void main(String[] args) {
    Environment environment = new LiveEnvironment();
    Lifeform object = new Lifeform();
    environment.addInhabitant(object);
    SurfaceUtil.showAsMain("HousePanel", new HousePanel(environment));
  }

  public void showAsMainFrame(String title) {
    SurfaceUtil.showAsMain(title, this);
  }

  public void showFrame() {
    // The window title is ObjectUtil.nice of the environment.
    SurfaceUtil.show(ObjectUtil.nice(environment), this);
  }


}
