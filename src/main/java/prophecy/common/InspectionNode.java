package prophecy.common;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.gui.MenuProvider;

/** A single item in the tree display of InspectionPanel
 *
 */
public class InspectionNode implements InspectableParent {

    private String name;
    protected Object object;
    private List<InspectionNode> children;
    private Visualizable visualizable;
    private MenuProvider menuProvider;

    public InspectionNode(Object object) {
        // This form uses the object's string as the whole label.
        this(InspectionUtil.objectToString(object), object, true);
    }

    public InspectionNode(String name, Object object) {
        this(name, object, false);
    }

    public InspectionNode(String name, Object object, boolean forceName) {
        // Unless forced, the label is "name: value", e.g. name "size" with an object shown as "3"
        // gives "size: 3".
        this.name = forceName ? name : name + ": " + InspectionUtil.objectToString(object);
        this.object = object;
    }

    public String getName() {
        return name;
    }

    /**
     * Children are built only once, on the first request, so later changes to the object are not
     * picked up here.
     */
    public List<InspectionNode> getChildren() {
        if (children == null) {
            children = new ArrayList<InspectionNode>();
            // The list must exist before this call, because addChildren appends to it.
            makeChildren();
        }
        return children;
    }

    /** This method is separate from getChildren so there's an easier place for derivatives to insert code */
    protected void makeChildren() {
        addChildren(getObjectAnalyzer().detectChildren(object));
    }

    /** Choose the ObjectAnalyzer to use with this object */
    protected ObjectAnalyzer getObjectAnalyzer() {
        return new ObjectAnalyzer();
    }

    protected void addChildren(List<InspectionNode> children) {
        // Valid only from makeChildren or later, since children is null until getChildren runs.
        this.children.addAll(children);
    }

    public List<InspectionNode> getInspectionChildren() {
        return getChildren();
    }

    public Object getObject() {
        return object;
    }

    public String toString() {
        return name;
    }


    public void add(Object child) {
        add(makeInspectionNode(child));
    }

    protected final InspectionNode makeInspectionNode(Object o) {
        // Children added this way get an empty name from this node.
        return getObjectAnalyzer().makeInspectionNode("", o);
    }

    public void add(InspectionNode node) {
        // Goes through getChildren so the analysed children are built first and this node is added
        // after them.
        getChildren().add(node);
    }

    public void setVisualizable(Visualizable visualizable) {
		this.visualizable = visualizable;
	}

	public Visualizable getVisualizable() {
		return visualizable;
	}

	/** Can be used by outside code to attach a MenuProvider to the node */
    public void setMenuProvider(MenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    public MenuProvider getMenuProvider() {
        return menuProvider;
    }
}
