package prophecy.m.m10;

import cytaren.util.FileUtil;

import java.io.File;
import java.io.IOException;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.Box;
import prophecy.common.lifeform.ProphecyEnv;

/**
 * This is a "black-box" test, it actually opens a GUI to see what happens
 */
public class FilesManagerTest
	{
	public static void main(String[] args)
		{
		// Relative path, so the directory is created under the working directory.
		AutonumFilesManager filesManager = new AutonumFilesManager("temp/FilesManagerTest");
		// Init first: it makes the directory and scans it, so the new number follows those on disk.
		filesManager.idle();
		ProphecyEnv env = new ProphecyEnv(filesManager);
		env.addInhabitant(
			new Box() {protected void idleImpl()
				{
				super.idleImpl();
				set(Prophecy.getGlobalCommunityServices().getHomelessShelter());
				}});

		File file = filesManager.makeFile();
		try
			{
			FileUtil.saveTextFile(file, "Hello");
			}
		catch (IOException e)
			{
			env.addInhabitant(new Box(e));
			}
		// Takes a second id, so the label shows the number after the saved file.
		filesManager.release(new Box("Next file: " + filesManager.makeFileName()));
		env.showMainFrame();
		}
	}
