/*
 * Resolves a promise after a delay, used by CStorage to simulate slow access.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;
import cytaren.vats.PromiseMaker;
import cytaren.vats.Vat;

import java.util.Timer;
import java.util.TimerTask;

public class Delayer {
  /** Returns a promise that is resolved with result after delay milliseconds. */ 
    public static <A> Promise<A> fulfillLater(final A result, long delay) {
      // The promise belongs to the caller's vat, while fulfill is later called from the timer
      // thread.
      final PromiseMaker maker = Vat.currentVat().newPromiseMaker();
      // Each call starts its own non-daemon Timer thread.
      new Timer("Delayer").schedule(new TimerTask() {
        @Override
        public void run() {
          maker.fulfill(result);
        }
      }, delay);
      return maker;
    }
}
