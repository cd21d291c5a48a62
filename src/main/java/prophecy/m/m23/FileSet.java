package prophecy.m.m23;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A file set.
 */
public class FileSet {

	//---- state
	
	private List<FileDesc> files = new ArrayList();
	
	//---- creation and init
	
	public FileSet(FileDesc... files) {
		// The varargs array is copied into a list of its own; with no arguments the set is empty.
		this.files.addAll(Arrays.asList(files));
	}

	//---- data access
	
	public List<FileDesc> getFiles() {
		return files;
	}
}
