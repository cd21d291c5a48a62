/*
 * Runs the photo square-detection contest with Naive3 as contestant.
 */
package prophecy.video.v08;

import java.io.IOException;

public class TestNaive3 {

	public static void main(String[] args) throws IOException {
		TestNaive2.photoContest(new Naive3());
	}

}
