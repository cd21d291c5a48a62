/*
 * Tracks user states by nick as a soup ingredient that reacts to two kinds of ingredients:
 * user-state updates insert or drop an entry, and a rebuild request makes it replace itself with a
 * fresh, empty list. The reaction and the copying getter share the instance lock. Readers follow
 * replacement links to reach the newest list.
 */
package prophecy.ce.ce02;

import cytaren.util.Lizt;
import cytaren.util.ObjectUtil;

import java.util.List;
import java.util.TreeMap;

import prophecy.ce.ce01.ActiveIngredient;
import prophecy.ce.ce01.CurrentUserState;
import prophecy.ce.ce01.PossibleReaction;
import prophecy.t.t03.CaseInsensitiveComparator;

/**
 * Keeps the current state of each logged-in user, by nick.
 */
public class NickList extends ActiveIngredient {
    private TreeMap<String,CurrentUserState> stateByNick = new TreeMap<String, CurrentUserState>(new CaseInsensitiveComparator());

    @Override public String toString() {
        return "NickList " + ObjectUtil.nice(stateByNick.keySet());
    }

    @Override public List<PossibleReaction> getPossibleReactions() {
        return Lizt.of(new PossibleReaction(this, CurrentUserState.class) {
            @Override public boolean runWith(Object object) {
                CurrentUserState currentUserState = (CurrentUserState)object;
                String nick = currentUserState.getUserState().getNick();
                // A logged-in state stores or overwrites the nick's entry; any other state removes
                // it, which does nothing if the nick is absent.
                if (currentUserState.getUserState().isLoggedIn()) {
                    synchronized (NickList.this) {
                        stateByNick.put(nick, currentUserState);
                    }
                } else {
                    synchronized(NickList.this) {
                        stateByNick.remove(nick);
                    }
                }
                return true;
            }
        }, new PossibleReaction(this, RebuildNickList.class) {
            @Override
            public boolean runWith(Object other) {
                RebuildNickList refreshNickList = (RebuildNickList) other;
                // The request is marked done by replacing it with a RebuiltNickList, and all
                // collected states are dropped with the old list.
                refreshNickList.replaceWith(new RebuiltNickList());
                NickList.this.replaceWith(new NickList());
                return true;
            }
        });
    }

    /**
     * Recurses along the replacement chain and returns this once a list has no replacement.
     */
    public NickList getMostRecentVersion() {
        return (replacement == null) ? this : ((NickList)replacement).getMostRecentVersion();
    }

    /**
     * The copy is taken under the lock so callers can iterate it while reactions keep running; it
     * keeps the same comparator.
     */
    public synchronized TreeMap<String, CurrentUserState> getStateByNick() {
        return new TreeMap<String, CurrentUserState>(stateByNick);
    }
}
