package prophecy.p.p04;

import prophecy.omnivore.o.o01.Spec;

/**
 * A spec generated as the default help request when none other is appropriate.
 */
public class HelpSpec implements Spec {
}
