/*
 * Checks that IDs count up from 1 and that a found file name pushes the next ID past its leading
 * number.
 */
package prophecy.m.m10;

import cytaren.util.XTestCase;

public class IntIdMakerTest extends XTestCase
	{
	public void test()
		{
		IntIdMaker idMaker = new IntIdMaker();
		assertEquals("1", idMaker.makeID());
		assertEquals("2", idMaker.makeID());
		}

	public void testFileFound()
		{
		IntIdMaker idMaker = new IntIdMaker();
		idMaker.fileFound("1");
		assertEquals("2", idMaker.makeID());
		// 56 exceeds the current maximum of 2, so the next ID is 57.
		idMaker.fileFound("56.bla");
		assertEquals("57", idMaker.makeID());
		}
	}
