/*
 * Loads a text file and starts an environment seeded with one StringLF holding the whole text,
 * alongside lifeforms that split strings into lines and words, pair them, and compare their
 * endings.
 */
package prophecy.m.m16;

import cytaren.util.FileUtil;

import java.io.IOException;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.ProphecyEnv;

public class M16 {

	public static void main(String[] args) throws IOException {
		String text = FileUtil.loadTextFile("data/m16/characters.txt");
		ProphecyEnv env = new ProphecyEnv("M16");
		env.add(new Introducer());
		env.add(new StringLF(text));
		env.add(new ToLines());
		env.add(new ToWords());
		env.add(new StringPairMaker());
		env.add(new TailMatcher());
		env.showMainFrame();
	}
}
