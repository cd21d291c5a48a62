/*
 * Hill-climbs an object through a Tunable: each next() nudges one randomly chosen parameter and
 * keeps the variant as the new base only if it scores higher.
 */
package prophecy.audio.a07;

import cytaren.util.Randomizer;
import cytaren.util.RepeatableRandomizer;

import java.util.List;

import prophecy.common.Generator;

public class Tuner<A> implements Generator<A> {
  private Tunable<A> tunable;
  private A currentObject;
  private Randomizer randomizer = new RepeatableRandomizer();

  public Tuner(Tunable<A> tunable, A seed) {
    this.tunable = tunable;
    this.currentObject = seed;
  }

  public A next() {
    List<Parameter> parameters = tunable.getParameters(currentObject);
    if (parameters.isEmpty()) {
      return null;
    }
    Parameter p = parameters.get(randomizer.random(parameters.size()));
    // The step is randomProb() * 2 - 1; a draw of 0.75 adds +0.5.
    double newValue = p.getValue() + randomizer.randomProb() * 2 - 1.0;
    A newObject = tunable.getTunedClone(currentObject, p, newValue);
    if (tunable.getScore(newObject) > tunable.getScore(currentObject)) {
      currentObject = newObject;
    }
    // The candidate is returned even when rejected, so the caller sees every try.
    return newObject;
  }
}
