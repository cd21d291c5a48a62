/*
 * Prints the number of processors the JVM reports as available.
 */
package prophecy.e.e12;

import java.lang.management.ManagementFactory;

public class Test {

    public static void main(String[] args) {
        System.out.println("processors: " + ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors());
    }

}
