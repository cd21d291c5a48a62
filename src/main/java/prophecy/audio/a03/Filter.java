package prophecy.audio.a03;

/**
 * Transforms one item into a filtered item of the same type.
 */
public interface Filter<A> {
  public A filter(A item);
}
