/*
 * Pairs the replaced object with its replacement for listeners; LiveRef compares the original
 * against the object it holds.
 */
package prophecy.omnivore.o.o02;

public class ReplacementEvent {
  private ReplaceableObject original;
  private Object replacement;

  public ReplacementEvent(ReplaceableObject original, Object replacement) {
    this.original = original;
    this.replacement = replacement;
  }

  public ReplaceableObject getOriginal() { return original; }

  public Object getReplacement() { return replacement; }
}
