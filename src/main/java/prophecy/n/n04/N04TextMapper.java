/*
 * A frame for building text mappers by example. It holds an editable table of input/output pairs,
 * a BeanShell script panel, and a read-only table showing what the current script outputs. Running
 * the script turns it into a TextMapper through BshTextMapperRunner, and the result bus delivers
 * that mapper to setTextMapper. setTextMapper applies the mapper to every input of the editable
 * table and fills the second table. Pairs can be loaded from and saved to tree files, and a
 * right-click menu inserts or removes rows.
 */
package prophecy.n.n04;

import cytaren.util.FileTreePersistence;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.Line;
import cytaren.util.ObjectUtil;
import cytaren.util.PopupMenuHelper;
import cytaren.util.Port;
import cytaren.util.ScalingSplitPane;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import prophecy.common.ClassData;
import prophecy.common.PersistenceUtil;
import prophecy.common.Prophecy;
import prophecy.m.m26.ProphecyJarMaker;

public class N04TextMapper extends JFrame {
  private EditableInOutTable table;
  private LoadSaveAgent loadSaveAgent;
  private UneditableInOutTable table2;

  public N04TextMapper() {
    super("N04 Text Mapper");
    setSize(600, 600);

    table = new EditableInOutTable();
    new PopupMenuHelper() {
      @Override
      protected void fillMenu(JPopupMenu menu, Point point) {
        final int row = N04TextMapper.this.table.rowAtPoint(point);
        final InOutPair pair = N04TextMapper.this.table.getModel().getItem(row);

        // The clicked row is selected, which shows the row the menu will act on.
        N04TextMapper.this.table.setRowSelectionInterval(row, row);

        JMenuItem miInsertRow = new JMenuItem("Insert row");
        miInsertRow.addActionListener(
            new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                N04TextMapper.this.table.getModel().insertItem(row, new InOutPair("", ""));
              }
            });
        menu.add(miInsertRow);

        // Remove row is offered only when a pair was found at the clicked row.
        if (pair != null) {
          JMenuItem miRemoveRow = new JMenuItem("Remove row");
          miRemoveRow.addActionListener(
              new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                  N04TextMapper.this.table.getModel().removeItem(row);
                }
              });
          menu.add(miRemoveRow);
        }
      }
    }.install(table);

    Line toolBar = new Line();
    JButton btnLoad = new JButton("Load pairs...");
    toolBar.add(btnLoad);
    btnLoad.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            loadPairs();
          }
        });
    JButton btnSave = new JButton("Save pairs...");
    toolBar.add(btnSave);
    btnSave.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            savePairs();
          }
        });

    JScript jScript =
        new JScript(ScriptLanguage.getBeanShell()) {
          @Override
          public Object runScript(String script) {
            return new BshTextMapperRunner(script).getTextMapper();
          }
        };
    jScript
        .getResultBus()
        .addReceiver(
            new Port<Object>() {
              @Override
              public void receive(Object o) {
                // Any other result is ignored and the second table keeps its rows.
                if (o instanceof TextMapper) setTextMapper((TextMapper) o);
              }
            });
    table2 = new UneditableInOutTable();
    ScalingSplitPane splitPane2 = new ScalingSplitPane(0, 0.5f);
    splitPane2.add(jScript);
    splitPane2.add(new JScrollPane(table2));

    ScalingSplitPane splitPane = new ScalingSplitPane(0, 0.3f);
    splitPane.add(new JScrollPane(table));
    splitPane.add(splitPane2);

    getContentPane().setLayout(new LetterLayout("C", "T", "T").setBorder(10));
    getContentPane().add("T", splitPane);
    getContentPane().add("C", toolBar);

    loadSaveAgent =
        new LoadSaveAgent(ClassData.get(this).subTree("LoadSaveAgent"), /*extension*/ "tree");
  }

  private void setTextMapper(TextMapper textMapper) {
    List<InOutPair> pairs = new ArrayList<InOutPair>();
    // The list includes the trailing blank row, so the mapper's output for the empty string also
    // appears.
    for (InOutPair pair : table.getModel().getList()) {
      String output;
      // A failure on one input becomes that row's output, written in angle brackets, so the other
      // rows are still mapped.
      try {
        output = textMapper.get(pair.getInput());
      } catch (Throwable e) {
        output = "<" + ObjectUtil.nice(e) + ">";
      }
      pairs.add(new InOutPair(pair.getInput(), output));
    }
    // The whole second table is replaced, so no rows from an earlier mapper remain.
    table2.getModel().setList(pairs);
  }

  private void loadPairs() {
    File file = loadSaveAgent.showOpenDialog(this);
    if (file != null) {
      // The file is read as a tree and converted back into the collection of pairs that savePairs
      // wrote.
      Tree tree = new FileTreePersistence(file).load();
      @SuppressWarnings("unchecked")
      Collection<InOutPair> collection = (Collection<InOutPair>) TreeUtil.treeToObject(tree);
      table.getModel().setList(collection);
    }
  }

  private void savePairs() {
    File file = loadSaveAgent.showSaveDialog(this);
    if (file != null) {
      // The saved list includes the trailing blank row.
      Tree tree = PersistenceUtil.getTreeifier().objectToTree(table.getModel().getList());
      new FileTreePersistence(file).store(tree);
    }
  }

  public static void main(String[] args) {
    Prophecy.init();
    GUIUtil.showMainFrame(new N04TextMapper());
  }

  /**
   * A separate entry point that packages N04TextMapper into a jar through ProphecyJarMaker.
   */
  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar(N04TextMapper.class);
    }
  }
}
