/*
 * Stores one text file per day, named from the date's yyyymmdd form, in a prepared directory; init
 * must run before any load or save.
 */
package prophecy.m.m28;

import cytaren.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class DiaryModel {
	private PreparedDir dir;

	public void init (PreparedDir dir) {
		this.dir = dir;
	}

	public void saveEntry (Date date, String text) throws IOException {
		File file = file(date);
		FileUtil.saveTextFile(file, text);
	}

	private File file (Date date) {
		String fileName = date.yyyymmdd() + ".txt";
		return new File(dir.getDir(), fileName);
	}

	public String loadEntry (Date date) throws IOException {
		return FileUtil.loadTextFile(file(date).getPath(), "");
	}
}
