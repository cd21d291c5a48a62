package prophecy.ce.ce01;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import prophecy.ce.ce02.NickList;
import prophecy.ce.ce02.RebuildNickList;
import prophecy.ce.ce02.RebuiltNickList;
import prophecy.ce.ce03.AlphabeticalSmileyCorrector;

public class SoupTest {
    /** Listeners see every add and remove, in order; removing what isn't there tells nobody. */
    @Test
    public void listenersSeeAddsAndRemoves() {
        Soup soup = new Soup();
        final List<String> seen = new ArrayList<String>();
        soup.addSoupListener(new SoupAdapter() {
            @Override public void ingredientAdded(Soup s, Object i) { seen.add("+" + i); }
            @Override public void ingredientRemoved(Soup s, Object i) { seen.add("-" + i); }
        });
        soup.add("a");
        soup.add("b");
        soup.remove("a");
        // "x" was never added, so no event is fired for it.
        soup.remove("x");
        assertEquals("[+a, +b, -a]", seen.toString());
        assertEquals("[b]", soup.getIngredients().toString());
    }

    /**
     * The nick list reacts with user states added before or after it; a rebuild request swaps both
     * for new ones, and the new list rebuilds itself from the states in the soup.
     */
    @Test
    public void nickListReactsAndRebuilds() {
        Soup soup = new Soup();
        soup.add(new CurrentUserState(new UserState("alice", true)));
        NickList nickList = new NickList();
        soup.add(nickList);
        soup.add(new CurrentUserState(new UserState("Bob", true)));
        // ALICE differs from alice only in case; with this state false, only Bob is expected to
        // remain.
        soup.add(new CurrentUserState(new UserState("ALICE", false)));
        assertEquals("[Bob]", nickList.getStateByNick().keySet().toString());

        soup.add(new RebuildNickList());
        // After the rebuild the old list leads to its replacement.
        NickList rebuilt = nickList.getMostRecentVersion();
        assertNotSame(nickList, rebuilt);
        assertEquals("[Bob]", rebuilt.getStateByNick().keySet().toString());
        List<Object> ingredients = soup.getIngredients();
        // The rebuild takes the old list out of the soup and puts the new one in.
        assertFalse(ingredients.contains(nickList));
        assertTrue(ingredients.contains(rebuilt));
        // A RebuiltNickList notice sits just before the last ingredient.
        assertTrue(ingredients.get(ingredients.size() - 2) instanceof RebuiltNickList);
    }

    /** ce03: an unknown smiley name becomes the neighbour sharing the longest prefix. */
    @Test
    public void smileyCorrection() {
        AlphabeticalSmileyCorrector corrector = new AlphabeticalSmileyCorrector();
        // With no names set there is nothing to correct to, so the result is null.
        assertNull(corrector.getCorrection("smile"));
        corrector.setSmileyNames(java.util.Arrays.asList("wink", "smile", "grin", "sad"));
        assertEquals("smile", corrector.getCorrection("smile"));
        // "smiel" shares the prefix "smi" with "smile" and less with any other name.
        assertEquals("smile", corrector.getCorrection("smiel"));
        // "zzz" shares no prefix and sorts after every name, so its alphabetical neighbour is the
        // last one, "wink".
        assertEquals("wink", corrector.getCorrection("zzz"));
    }
}
