package cytaren.components.playground;

/**
 * Factory for near-side widgets: frames owned by a far FrameOwner, text areas, menu bars, lists,
 * containers, buttons and tables.
 */
public interface WindowService {
    Frame newFrame(String title, FrameOwner_far owner);
    WTextArea newTextArea();
    WMenuBar newMenuBar();
    WList newList();
    WContainer newContainer();
    WComponent newButton();
    WTable newTable();
}
