/*
 * Holds one scored test run: contest description, user, date, contestant name and score. toTree
 * and the Tree constructor convert it to and from a tree with matching keys. The date is kept as
 * epoch milliseconds, and TestHistory persists its records in this form.
 */
package prophecy.video.v08;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.Date;

public class TestRecord implements ToTree {
	
	private String contest;
	private String user;
	private Date date;
	private String contestant;
	private double score;

	public TestRecord(String contest, String user, Date date,
			String contestant, double score) {
		super();
		this.contest = contest;
		this.user = user;
		this.date = date;
		this.contestant = contestant;
		this.score = score;
	}

	public String getContest() {
		return contest;
	}

	public String getUser() {
		return user;
	}

	public Date getDate() {
		return date;
	}

	public String getContestant() {
		return contestant;
	}

	public double getScore() {
		return score;
	}

	public Tree toTree() {
		return new Tree(getClass()).
			add("contest", contest).
			add("user", user).
			add("date", date.getTime()).
			add("contestant", contestant).
			add("score", score);
	}
	
	public TestRecord(Tree tree) {
		contest = tree.getString("contest");
		user = tree.getString("user");
		// The date was stored as milliseconds, which Date(long) restores exactly, so reloaded
		// dates compare equal.
		date = new Date(tree.getLong("date"));
		contestant = tree.getString("contestant");
		score = tree.getDouble("score");
	}
}
