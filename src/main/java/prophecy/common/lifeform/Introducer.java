/*
 * Lifeform that, on each idle, introduces every inhabitant it has not seen before to all
 * inhabitants. When randomIntro is set, it also introduces one random inhabitant to another.
 */
package prophecy.common.lifeform;

import cytaren.util.ObjectUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Introducer extends Lifeform {
    /**
     * Holds the ids seen on the previous idle and is rebuilt every time, so a peer that leaves and
     * later returns is introduced again.
     */
    private HashSet<ObjectID> knownPeers = new HashSet<ObjectID>();
    private boolean randomIntro;

    public Introducer() {
        this(true);
    }
    public Introducer(boolean randomIntro) {
        this.randomIntro = randomIntro;
    }

    public void idleImpl() {
        super.idleImpl();

        if(getEnvironment() != null) {
            List<Lifeform> peers = getEnvironment().getInhabitants();
            introNew(peers);
            if(randomIntro) {
               randomIntro(peers);
            }
        }
    }

    private void introNew(List<Lifeform> peers) {
        Set<ObjectID> oldPeers = knownPeers;
        knownPeers = new HashSet<ObjectID>();
        for (Lifeform peer : peers) {
            if(!oldPeers.contains(peer.getObjectID())) {
                // Introductions go both ways and include the new peer itself: with A and B known
                // and C new, A and B learn of C, and C learns of A, B and C.
                introToAll(peer, peers);
            }
            knownPeers.add(peer.getObjectID());
        }
    }

    private void introToAll(Lifeform peer, List<Lifeform> peers) {
        for (Lifeform aPeer : peers) {
            aPeer.introduce(peer);
            peer.introduce(aPeer);
        }
    }

    private void randomIntro(List<Lifeform> peers) {
        // Both picks come from the same list and may be the same lifeform.
        Lifeform target = getRandomizer().oneOf(peers);
        Lifeform newPeer = getRandomizer().oneOf(peers);
        if(target != null && newPeer != null) {
            logActivity("Introducing " + ObjectUtil.nice(newPeer) + " to " + ObjectUtil.nice(target));
            target.introduce(newPeer);
        }
    }
}
