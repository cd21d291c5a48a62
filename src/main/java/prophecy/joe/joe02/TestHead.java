/*
 * Manual test that puts the Aibo's head into its normal position, starts randomMovement(10) and
 * then keeps the program running forever.
 */
package prophecy.joe.joe02;

import cytaren.util.MultiCoreUtil;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;

public class TestHead {

    public static void main(String[] args) {
        Aibo aibo = new Aibo();

        Head head = new Head(aibo);
        head.normalPosition();

        head.randomMovement(10);
        MultiCoreUtil.sleepForever();
    }
}
