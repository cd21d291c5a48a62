/*
 * Pairs a source string with whatever a parser made of it, such as a tree or a status message.
 */
package prophecy.m.m36;

public class Parse {
	private String source;
	private Object result;
	public Parse(String source, Object result) {
		this.source = source;
		this.result = result;
	}

	public String getSource() {
		return source;
	}

	public Object getResult() {
		return result;
	}

}
