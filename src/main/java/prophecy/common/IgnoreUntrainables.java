/*
 * Wraps a trainer and passes on only contestants that implement Trainable; all others are skipped
 * without notice.
 */
package prophecy.common;

public class IgnoreUntrainables<A> implements Trainer<A> {
    private Trainer trainer;

    public IgnoreUntrainables(Trainer trainer) {
        this.trainer = trainer;
    }

    public void train(A a) {
        if (a instanceof Trainable) {
            trainer.train(a);
        }
    }
}
