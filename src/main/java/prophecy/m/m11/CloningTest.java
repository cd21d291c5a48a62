/*
 * Starts an environment holding Servants, a Box to clone, a Cloner and a CloneRequest for that
 * Box. It then opens a StatusView frame on the cloner so that its status can be watched.
 */
package prophecy.m.m11;

import cytaren.util.GUIUtil;

import javax.swing.JFrame;

import prophecy.common.lifeform.Box;
import prophecy.common.lifeform.ProphecyEnv;
import prophecy.common.lifeform.Servants;

public class CloningTest
	{
	public static void main(String[] args)
		{
		ProphecyEnv env = new ProphecyEnv("CloningTest");
		env.addInhabitant(new Servants());
		Box original = new Box("hello");
		env.addInhabitant(original);

		Cloner cloner = new Cloner();
		env.addInhabitant(cloner);

		env.addInhabitant(new CloneRequest(original));

		// asFrame only builds the frame; showMainFrame displays it.
		JFrame frame = new StatusView(cloner).asFrame();
		frame.setTitle("CloningTest");
		GUIUtil.showMainFrame(frame);
		}
	}
