package prophecy.m.m02;

/**
 * Watches whole numbers.
 */
public class IntWatcher extends BaseWatcher<Integer> {
}
