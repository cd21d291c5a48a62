package prophecy.common;

/**
 * An InspectionNode that uses BeanObjectAnalyzer so displays the expanded state of objects.
 * Consequently, does not do any children by default.
 */
public class ExpansionNode extends InspectionNode {

    public ExpansionNode(Object o) {
        super(o);
    }

    public ExpansionNode(String name, Object object) {
        super(name, object);
    }

    /**
     * Paired with the empty makeChildren below, all of the node's content comes from this
     * analyzer.
     */
    protected ObjectAnalyzer getObjectAnalyzer() {
        return new BeanObjectAnalyzer();
    }

    /** don't do regular children, BeanObjectAnalyzer does everything */
    protected void makeChildren() {
    }
}
