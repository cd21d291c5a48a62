/*
 * Hands out numbered file names in one directory and writes files under those names. Construction
 * schedules Init, which makes the directory if needed and then runs check. check records every
 * file ending in the extension and passes its name to the IdMaker, and Init then marks the tool
 * ready. Each later makeFileName asks the IdMaker for the next ID, so new numbers continue past
 * the highest one on disk.
 */
package prophecy.m.m10;

import cytaren.util.FileUtil;
import cytaren.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.m.m09.StringVar;
import prophecy.m.m14.Tool;
import prophecy.m.m23.FileDesc;
import prophecy.m.m23.FileSet;

public class AutonumFilesManager extends Tool
	{
	private File dir;
	private StringVar extension = new StringVar();
	private List<String> files = new ArrayList();
	/**
	 * Defaults to IntIdMaker, whose IDs count up from the highest leading number it has seen.
	 */
	private IdMaker idMaker = new IntIdMaker();

	public AutonumFilesManager(String dir)
		{
		this.dir = new File(dir);
		// Init makes and scans the directory; it must run before the first names are made, so
		// that they continue the existing numbering.
		setActivity(new Init());
		}

	public void setExtension(String extension) {this.extension.set(extension);}
	public File makeFile() {return new File(dir, makeFileName());}

	public void addFileSet(FileSet fileSet)
		{
		// One ID is drawn for the whole set, so every file in it shares the same prefix, followed
		// by each description's own name.
		String id = makeFileName();

		for (FileDesc fileDesc : fileSet.getFiles())
			{
			try
				{
				File file = new File(dir, id + fileDesc.getName());
				FileUtil.saveFile(file, fileDesc.getContents());
				log("File saved: " + file.getName());
				}
			catch(Throwable e)
				{
				// A failure is reported and the loop goes on with the next file of the set.
				error(e);
				}
			}
		}

	public class Init extends Activity
		{
		protected void runOnce()
			{
			// If the directory can be neither found nor created, this returns before check and
			// ready, so the tool is never marked ready.
			if (dir.isDirectory())
				AutonumFilesManager.this.logConfirmation(dir + " exists");
			else if (dir.mkdirs())
				AutonumFilesManager.this.logConfirmation(dir + " created");
			else
				{AutonumFilesManager.this.logSurprise("Could not create " + dir); return;}

			try
				{
				AutonumFilesManager.this.check();
				AutonumFilesManager.this.ready();
				}
			catch(Throwable e) {error(e);}
			}
		}

	public void check()
		{
		logActivity("Reading " + dir);
		// The list is replaced rather than cleared, so a rescan forgets files that are gone, while
		// the IdMaker keeps its highest number.
		files = new ArrayList();
		// This local array shadows the field, which is reached through this.files below.
		File[] files = dir.listFiles();

		for (File file : files)
			if (file.isFile() && isManagedFile(file.getName()))
				{
				this.files.add(file.getName());
				idMaker.fileFound(file.getName());
				}

		log(StringUtil.n(this.files.size(),"file") + " found");
		}

	public boolean isManagedFile(String name) {return name.endsWith(extension.get());}

	public File getDir() {return dir;}
	public StringVar getExtension() {return extension;}
	public List<String> getFiles() {return files;}
	public String makeFileName() {return idMaker.makeID() + extension;}
	}
