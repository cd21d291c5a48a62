/*
 * Allows Clear and AppendR, then runs the sequence Lizt.repeat builds from AppendR and count, each
 * AppendR adding one "*".
 */
package prophecy.n.n01.setup;

import cytaren.util.Lizt;

public class AppendRTest extends OperationModellingTest {

  public AppendRTest(int count) {
    super(Lizt.of(new Clear(), new AppendR()), Lizt.repeat(new AppendR(), count));
  }

}
