/*
 * Tests that TestHistory holds an added record, and that a saved history reloaded into a new
 * instance gives back a record with equal fields.
 */
package prophecy.video.v08;

import java.io.IOException;
import java.util.Date;

import junit.framework.TestCase;

public class TestHistoryTest extends TestCase {

	private TestHistory history;
	private TestRecord testRecord;

	public void testAddRecord() {
		history = new TestHistory();
		assertEquals(0, history.getRecords().size());
		testRecord = new TestRecord("simple square detection", "jazz", new Date(), "aContestant", 125);
		history.addTestRecord(testRecord);
		assertEquals(1, history.getRecords().size());
		assertEquals(testRecord, history.getRecords().get(0));
	}
	
	public void testPersistence() throws IOException {
		// Runs testAddRecord first, so history and testRecord hold one record to save.
		testAddRecord();
		history.save("temp/testhistory");
		history = new TestHistory();
		history.load("temp/testhistory");
		assertEquals(1, history.getRecords().size());
		// The loaded record is a new object, and TestRecord keeps Object's identity equals, so
		// fields are compared one by one.
		assertRecordEquals(testRecord, history.getRecords().get(0));
	}
	
	private void assertRecordEquals(TestRecord a, TestRecord b) {
		assertEquals(a.getContest(), b.getContest());
		assertEquals(a.getUser(), b.getUser());
		assertEquals(a.getDate(), b.getDate());
		assertEquals(a.getContestant(), b.getContestant());
		assertEquals(a.getScore(), b.getScore());
	}
}
