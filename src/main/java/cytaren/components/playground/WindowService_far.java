package cytaren.components.playground;

/**
 * Far view of WindowService whose factories return far handles directly; newFrame takes a near or
 * far owner, and newButton takes a label.
 */
public interface WindowService_far {
    Frame_far newFrame(String title, FrameOwner_far owner);
    Frame_far newFrame(String title, FrameOwner owner);
    WTextArea_far newTextArea();
    WMenuBar_far newMenuBar();
    WList_far newList();
    WContainer_far newContainer();
    WComponent_far newButton(String label);
    WTable_far newTable();
}
