/*
 * Manual test that runs FlattenFrameScript on a new frame with AskUserFinder as the default
 * finder. Each of its three steps opens a FinderFrame for the user to answer.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Tree;

import javax.swing.JFrame;

import prophecy.common.Prophecy;

public class TestScriptRun {

	public static void main(String[] args) {
		Prophecy.init();
		ScriptEnv scriptEnv = new ScriptEnv() {
			Finder finder = new AskUserFinder(this);
			public Finder getDefaultFinder() {
				return finder;
			}
		};
		try {
			JFrame frame = new JFrame("hallihallo");
			FlattenFrameScript script = new FlattenFrameScript(scriptEnv);
			Tree tree = script.flattenFrame(frame);
			System.out.println("Tree: " + tree);
			System.exit(0);
		} catch (Throwable x) {
			x.printStackTrace();
			System.exit(0);
		}
	}
	
}
