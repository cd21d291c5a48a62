package prophecy.t.t01;

/**
 * I represent the successful completion of an operation.
 *
 */
public class Success {
}
