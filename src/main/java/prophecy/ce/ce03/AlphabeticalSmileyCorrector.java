/*
 * Corrects a smiley name against a sorted copy of the known names. An exact match is returned as
 * it is; otherwise the two alphabetical neighbours compete, and the one sharing the longer prefix
 * with the input wins.
 */
package prophecy.ce.ce03;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AlphabeticalSmileyCorrector implements SmileyCorrector {
    private ArrayList<String> names = new ArrayList<String>();

    public synchronized void setSmileyNames(Collection<String> possibleNames) {
        names = new ArrayList<String>(possibleNames);
        Collections.sort(names);
    }

    public synchronized String getCorrection(String name) {
        int i = Collections.binarySearch(names, name);
        if (i >= 0)
            return names.get(i);
        List<String> candidates = new ArrayList<String>();
        // neighbours on both sides of the insertion point
        int j = -i-2;
        if (j >= 0 && j < names.size())
            candidates.add(names.get(j));
        j = -i-1;
        if (j >= 0 && j < names.size())
            candidates.add(names.get(j));
        return getBestCandidate(candidates, name);
    }

    private String getBestCandidate(List<String> candidates, String name) {
        // Null only when there are no names; on a tie the earlier neighbour is kept.
        if (candidates.isEmpty())
            return null;
        String best = candidates.get(0);
        for (int i = 1; i < candidates.size(); i++)
            if (StringUtil.commonPrefix(best, name).length() < StringUtil.commonPrefix(candidates.get(i), name).length())
                best = candidates.get(i);
        return best;
    }
}
