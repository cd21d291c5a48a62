package prophecy.m.m02;

/**
 * Learns a model of the values it is fed.
 */
public class BaseWatcher<A> {
  private Model<A> model = new NoInput<A>();

  public void feed(A value) {
    // Each value swaps in the model that plusExample returns. Multi and NoInput leave the old
    // model unchanged.
    model = model.plusExample(value);
  }

  public Model<A> getModel() {
    return model;
  }

  public Stable<A> predict() {
    return model.predict();
  }
}
