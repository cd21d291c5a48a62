/*
 * Keeps a list of test records that can be stored to and loaded from a tree file. load and
 * save(String) remember the file, so a later save() writes back to the same place. getHighscore
 * and scoreSeen let a runner decide whether a new score is worth recording.
 */
package prophecy.video.v08;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestHistory {
	
	public static void main(String[] args) {
		TestHistory history = new TestHistory();
		TestRecord testRecord = new TestRecord("simple square detection", "jazz", new Date(), "aContestant", 125);
		history.addTestRecord(testRecord);
	}
	
	private List<TestRecord> records = new ArrayList<TestRecord>();
	private String file;

	public void addTestRecord(TestRecord record) {
		records.add(record);
	}

	public List<TestRecord> getRecords() {
		return records;
	}

	public void save(String file) throws IOException {
		this.file = file;
		save();
	}

	public void save() throws IOException {
		new FileTreePersistence(file).store(toTree());
	}

	private Tree toTree() {
		Tree tree = new Tree(getClass());
		tree.add("records", records);
		return tree;
	}

	public void load(String file) throws IOException {
		this.file = file;
		fromTree(new FileTreePersistence(file).load());
	}

	public double getHighscore() {
		// Negative infinity is also the result for an empty history, so any finite score passes a
		// caller's greater-than test.
		double highscore = Double.NEGATIVE_INFINITY;
		for (TestRecord record : records) {
			if (Double.isInfinite(highscore) || record.getScore() > highscore) {
				highscore = record.getScore();
			}
		}
		return highscore;
	}

	private void fromTree(Tree tree) {
		// A null tree leaves the current records unchanged.
		if (tree == null) return;
		records = (List<TestRecord>)tree.getObject("records");
	}

	public boolean scoreSeen(double score) {
		for (TestRecord record : records) {
			// Uses exact double equality, so 0.5 and 0.5000001 count as different scores.
			if (record.getScore() == score) return true;
		}
		return false;
	}
}
