package prophecy.audio.a07;

import java.util.List;

/**
 * Lets a Tuner score an object, list its parameters and build a variant.
 */
public interface Tunable<A> {
  double getScore(A a);

  List<Parameter> getParameters(A a);

  A getTunedClone(A a, Parameter parameter, double newValue);
}
