/*
 * Pairs a directory path with an AutonumFilesManager on that directory, created at construction so
 * that its Init is scheduled at once.
 */
package prophecy.m.m10;

public class ObjectStore
	{
	private String dir;
	private AutonumFilesManager filesManager;

	public ObjectStore(String dir)
		{
		this.dir = dir;
		filesManager = new AutonumFilesManager(dir);
		}

	public String getDir() {return dir;}
	public AutonumFilesManager getFilesManager() {return filesManager;}
	}
