package prophecy.t.t08;

import prophecy.t.t03.Receptionist;

/**
 * The receptionist object servers start with.
 */
public class Receptionist2 extends Receptionist {
}
