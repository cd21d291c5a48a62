package prophecy.m.m23;

import prophecy.m.m08.CompositeLifeform;
import prophecy.m.m10.AutonumFilesManager;

/**
 * The ObjectCollector is given objects.
 * It tries to convert them, and stashes them somewhere sensible.
 */
public class ObjectCollector extends CompositeLifeform {
	
	private AutonumFilesManager filesManager;

	public ObjectCollector(String dir) {
		// The files manager is added as a part, so it idles along with the collector.
		addPart(filesManager = new AutonumFilesManager(dir));
	}
	
	@Override
	public void idleImpl() {
		super.idleImpl();
		// The collector reports the files manager's status as its own.
		setStatus(filesManager.getStatus());
	}
		
	//---- API
	
	public boolean isReady() {
		return filesManager.isReady();
	}
	
	/**
	 * The collector collects objects.
	 */
	public void addObject(Object input) {
		// The object is released as a task; the collector stores nothing until some converter
		// proposes a FileSet.
		release(new ConversionTask(input, FileSet.class) {
			@Override
			protected void fireSolutionProposed() {
				super.fireSolutionProposed();
				// The cast holds because ConversionTask only accepts instances of its destination
				// class, FileSet here.
				addFileSet((FileSet)getProposedSolution());
				// The task retires once it is solved.
				retire();
			}
		});
	}

	/**
	 * The collector stores file sets.
	 */
	public void addFileSet(FileSet fileSet) {
		filesManager.addFileSet(fileSet);
	}
}
