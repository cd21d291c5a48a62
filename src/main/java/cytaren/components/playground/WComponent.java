package cytaren.components.playground;

/**
 * Empty marker type extended by the near-side widget interfaces WContainer, WList, WTable and
 * WTextArea.
 */
public interface WComponent {
}
