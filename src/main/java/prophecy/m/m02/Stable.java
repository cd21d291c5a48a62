package prophecy.m.m02;

/**
 * A model that stands for one value.
 */
public interface Stable<A> extends Model<A> {
  /**
   * The single value this model stands for. Multi gives its smallest value when several were seen.
   */
  A getValue();

  /** True when only one value has been seen. */
  boolean isStable();
}
