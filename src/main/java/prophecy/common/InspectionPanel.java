/*
 * Builds a Swing panel with a refresh toolbar above a split pane. The left side is a JTree of
 * InspectionNodes built from the root object, and the right side shows a detail view of the
 * selected node. render rebuilds the tree, its model, renderer and listeners from scratch, which
 * is how the refresh button picks up the objects' current state. The TreeModel asks each
 * InspectionNode for its children when needed, and makeDetailComponent decides what to show for a
 * node.
 */
package prophecy.common;

import cytaren.util.Attachments;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.PopupMenuHelper;
import cytaren.util.ScalingSplitPane;
import cytaren.util.TextView;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import prophecy.common.gui.SingleComponentPanel;

/** An object that presents a tree structure of an object or family of objects, with the ability to delve into further
 *  details of each object.
 *
 */

public class InspectionPanel {

    private JPanel mainPanel;
    private ScalingSplitPane splitPane;
    /**
     * Replaced on every render; selectRow and the popup menu always act on the latest instance.
     */
    private JTree tree;
    private Object root;

    public InspectionPanel(Object root) {
        this.root = root;
        // The split pane must exist before render, which fills both of its sides.
        splitPane = new ScalingSplitPane(JSplitPane.HORIZONTAL_SPLIT);

        render();

        mainPanel = new JPanel(new LetterLayout("T", "S", "S").setBorder(10));
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        JButton btnRefresh = new JButton(Prophecy.refreshIcon());
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The new tree replaces the old one inside the split pane, so the panel is
                // revalidated and repainted to show it.
                render();
                GUIUtil.revalidateAndRepaint(mainPanel);
            }
        });
        toolBar.add(btnRefresh);
        mainPanel.add("T", toolBar);
        mainPanel.add("S", splitPane);
    }

    private void render() {
        InspectionNode rootNode = asInspectionNode(root);
        tree = new JTree(makeTreeModel(rootNode));
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                // The cast relies on every value in the model being an InspectionNode, which
                // makeTreeModel ensures by returning only InspectionNode children.
                setText(((InspectionNode)value).getName());
                return component;
            }
        });
        splitPane.setLeftComponent(new JScrollPane(tree));
        final SingleComponentPanel detailPanel = new SingleComponentPanel();
        splitPane.setRightComponent(detailPanel);
        splitPane.setDividerLocationLater(0.4);
        tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreePath path = e.getNewLeadSelectionPath();
                // A null path means the selection was cleared; the detail panel is emptied first,
                // so it then stays empty.
                InspectionNode selectedNode = (InspectionNode) (path == null ? null : path.getLastPathComponent());
                detailPanel.setComponent(null);
                if (selectedNode != null) {
                    Component component = makeDetailComponent(selectedNode);
                    if (component != null) {
                        // Components that are not already scroll panes are wrapped so that large
                        // details can scroll, and an existing JScrollPane is not wrapped twice.
                        if (!(component instanceof JScrollPane)) {
                            component = new JScrollPane(component);
                        }
                        detailPanel.setComponent(component);
                    }
                }
            }
        });

        tree.addMouseListener(new PopupMenuHelper() {
            protected void fillMenu(JPopupMenu menu, Point point) {
                // Menu items come from the lead selected node's MenuProvider; a node without a
                // provider adds nothing to the menu.
                TreePath path = tree.getLeadSelectionPath();
                InspectionNode selectedNode = (InspectionNode) (path == null ? null : path.getLastPathComponent());
                if (selectedNode != null && selectedNode.getMenuProvider() != null) {
                    List<JMenuItem> menuItems = selectedNode.getMenuProvider().getMenuItems();
                    for (JMenuItem menuItem : menuItems) {
                        menu.add(menuItem);
                    }
                }

            }
        });
        // Selecting the first row fires the selection listener, so the detail panel starts out
        // showing the root.
        tree.setSelectionRow(0);
    }

    public void selectRow(int row) {
        tree.setSelectionRow(row);
        // Scrolling to the row after the selection keeps the row below it in view as well.
        tree.scrollRowToVisible(row + 1);
    }

    private static InspectionNode asInspectionNode(Object o) {
        return BeanInspector.makeNode(o);
    }

    /**
     * Picks the detail view in this order: the node's own Visualizable, then for an
     * InspectionProxy the proxied object, then a Visualizable attached to the object, then the
     * object itself if it is a Component, then a nested InspectionNode, and last a TextView of
     * toString that is empty for null. The proxy and nested-node cases recurse until one of the
     * other cases applies.
     */
    public static Component makeDetailComponent(InspectionNode node) {
        if (node.getVisualizable() != null) {
            return node.getVisualizable().visualize();
        } else {


            Object o = node.getObject();
            if (o instanceof InspectionProxy) {
                return makeDetailComponent(new InspectionNode(((InspectionProxy) o).getObject()));
            } else {
                Visualizable visualizable = Attachments.find(o, Visualizable.class);
                if (visualizable != null) {
                    return visualizable.visualize();
                } else if (o instanceof Component) {
                    return (Component) o;
                } else if (o instanceof InspectionNode) {
                    return makeDetailComponent((InspectionNode) o);
                } else {
                    String text = o == null ? "" : o.toString();
                    return new TextView(text);
                }
            }
        }
    }

    /**
     * The model keeps no state beyond the root. Each query asks the node for its children, which
     * InspectionNode builds on first request, so children are computed only when JTree asks about
     * a node.
     */
    public static TreeModel makeTreeModel(final InspectionNode root) {
        return new TreeModel() {

            public Object getRoot() {
                return root;
            }

            public Object getChild(Object o, int i) {
                return children(o).get(i);
            }

            public int getChildCount(Object o) {
                return children(o).size();
            }

            public boolean isLeaf(Object o) {
                // Deciding leaf status needs the child list, so asking whether a node is a leaf
                // builds its children.
                return getChildCount(o) == 0;
            }

            // The tree is not editable
            public void valueForPathChanged(TreePath treePath, Object o) {
            }

            public int getIndexOfChild(Object o, Object o1) {
                // InspectionNode does not override equals, so the lookup is by identity.
                return children(o).indexOf(o1);
            }

            // Listeners are not tracked; the model never fires change events
            public void addTreeModelListener(TreeModelListener treeModelListener) {
            }

            public void removeTreeModelListener(TreeModelListener treeModelListener) {
            }
        };
    }

    private static List<InspectionNode> children(Object o) {
        return ((InspectionNode) o).getChildren();
    }

    public JPanel getPanel() {
        return mainPanel;
    }

    public static JComponent makeInspectionPanel(Object root) {
        // For callers that need only the component and not the InspectionPanel itself, which they
        // would need in order to call selectRow.
        return new InspectionPanel(root).getPanel();
    }


}
