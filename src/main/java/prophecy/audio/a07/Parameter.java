package prophecy.audio.a07;

/**
 * A named number of a Tunable that a Tuner may change.
 */
public class Parameter {
  private String name;
  private double value;

  /**
   * The value is fixed at construction; this class has no setter.
   */
  public Parameter(String name, double value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public double getValue() {
    return value;
  }

  public String toString() {
    // Prints as name=value, for example gain=0.5.
    return name + "=" + value;
  }
}
