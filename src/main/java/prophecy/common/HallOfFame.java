/*
 * Scores that keep only a ranked shortlist. Every add first goes into the inherited scores and is
 * kept only if its score is at least minDiff away from both neighbours at its ranked position. The
 * list is then capped at maxSize, 10 by default, by dropping the lowest entry. sortedList and the
 * inherited contestant set must stay the same size, and check enforces this after each kept add.
 */
package prophecy.common;

import cytaren.util.SortedList;
import cytaren.util.Tree;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HallOfFame<A> extends Scores<A> {

    private Integer maxSize = 10;
    private Double minDiff = 0.01;
    private SortedList<A> sortedList = new SortedList<A>(new Comparator<A>() {
        public int compare(A c1, A c2) {
            // Highest score first
            return (int)Math.signum(getScore(c2) - getScore(c1));
         }
    });

    public HallOfFame() {
    }

    public HallOfFame(Scores<A> scores) {
        for (A a : scores.getContestants()) {
            add(a, scores.getScore(a));
        }
    }

    public void add(A a, double score) {
    	// This comes first because both the comparator and getInsertionIndex read the new
    	// contestant's score through getScore.
    	super.add(a, score);
    	boolean keep = false;
    	try {
	        if (minDiff != null) {
	            // Example with minDiff 1.0 and list [5.0, 3.0]: a new 3.5 gets index 1. Its
	            // distance to 5.0 is 1.5, but its distance to 3.0 is only 0.5, so it is rejected.
	            int i = sortedList.getInsertionIndex(a);
	            if (i > 0) {
	                double diff = Math.abs(getScore(sortedList.get(i - 1)) - score);
	                if (diff < minDiff) {
	                    return;
	                }
	            }
	            if (i < sortedList.size()) {
	            	double s = getScore(sortedList.get(i));
	                double diff = Math.abs(s - score);
	                // The entry at the insertion index must score no higher than the new one; a
	                // higher score means sortedList is out of order.
	                if (score < s) {
	                	throw new RuntimeException("Wrong order");
	                }
	                if (diff < minDiff) {
	                    return;
	                }
	            }
	        }
	        keep = true;
    	} finally {
	    	// If we weren't kept, remove ourselves from "scores"
	    	if (!keep) {
	   			// The early returns above end up here and undo super.add, so a rejected contestant
	   			// leaves no score behind.
	   			removeContestant(a);
	   		} else {
		        sortedList.add(a);
		        // Chop off the end
		        if (maxSize != null && sortedList.size() > maxSize) {
		            // The last entry has the lowest score, and removeContestant drops it from both
		            // the scores and sortedList.
		            removeContestant(sortedList.last());
		        }
		        check();
		    }
    	}
    }
    
    private void check() {
    	if (sortedList.size() != getContestants().size()) {
    		throw new RuntimeException("Size mismatch: " + sortedList.size() + " vs " + getContestants().size());
    	}
    }

    public void removeContestant(A a) {
    	super.removeContestant(a);
        sortedList.remove(a);
    }

    public HallOfFame(Tree tree) {
        this(new Scores<A>(tree));
    }

    public List<A> getTop(int max) {
        // Returns the first max entries, highest first; a max larger than the size gives the whole
        // list.
        return sortedList.subList(0,Math.min(sortedList.size(), max));
    }

    /**
     * Null turns off the neighbour-distance filter and leaves only the size cap.
     */
    public void setMinDiff(Double minDiff) {
        this.minDiff = minDiff;
    }


    public int size() {
        return sortedList.size();
    }

    public List<A> getList() {
        return Collections.unmodifiableList(sortedList);
    }
}
