package prophecy.video.v07;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.ContestOnDisk;

/**
 * Find and introduce contestants during contest.
 * 
 * Type-parameterized with contestant class
 */
public class ContestantScout<A> {

	private List<A> contestants = new ArrayList<A>();
	
	public ContestantScout(ContestOnDisk<?,A> contestOnDisk) {
		
	}
	
	/**
	 * Contestants are kept in the order they are introduced, and introducing one twice adds it
	 * twice.
	 */
	public void introduce(A contestant) {
		contestants.add(contestant);
	}
	
}
