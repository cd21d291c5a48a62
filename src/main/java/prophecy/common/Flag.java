package prophecy.common;

/**
 * A latch: once raised it stays up. Waiters wake up and the onRaise actions run when it goes up.
 * The same as the library's flag, under the name the program's files use.
 */
public class Flag extends cytaren.util.Flag {
}
