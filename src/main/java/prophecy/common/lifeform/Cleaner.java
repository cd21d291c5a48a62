/*
 * On each idle, removes every retired inhabitant from the environment; iterating a copy lets
 * removal happen inside the loop.
 */
package prophecy.common.lifeform;

public class Cleaner extends Lifeform {
    @Override
    public void idleImpl() {
        if(getEnvironment() != null) {
            for (Lifeform peer : getEnvironment().getInhabitants()) {
                if(peer.isRetired()) {
                    logActivity("Removing " + peer);
                    getEnvironment().removeInhabitant(peer);
                }
            }
        }
    }
}
