package prophecy.m.m23;

/**
 * A file description.
 */
public class FileDesc {

	//---- state
	
	private String name;
	/**
	 * Contents are untyped; a string converted by StringToFileConverter is stored as is.
	 */
	private Object contents;
	
	//---- creation and init
	
	public FileDesc(String name, Object contents) {
		this.name = name;
		this.contents = contents;
	}

	//---- data access
	
	public String getName() {
		return name;
	}

	public Object getContents() {
		return contents;
	}
}
