/*
 * Plain ArrayList of ReleaseListener with no added behaviour; it only gives the list type a name.
 */
package prophecy.common.lifeform;

import java.util.ArrayList;

import prophecy.m.m20.ReleaseListener;

public class ReleaseListeners extends ArrayList<ReleaseListener> {
}
