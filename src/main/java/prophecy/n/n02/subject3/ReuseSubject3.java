/*
 * Entry point that starts recording standard output under this class, then runs the N02 tests on a
 * Subject3 built with a sequence analyzer.
 */
package prophecy.n.n02.subject3;

import prophecy.common.StdOutRecorder;
import prophecy.n.n01.subject3.Subject3;
import prophecy.n.n02.setup.N02Tests;

public class ReuseSubject3 {
  public static void main(String[] args) {
    StdOutRecorder.recordAndFileUnder(ReuseSubject3.class);

    Subject3 subject3 = Subject3.getInstanceWithSequenceAnalyzer();
    N02Tests.runTests(subject3);
  }
}
