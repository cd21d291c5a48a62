package prophecy.m.m38;

/** Interface to a text editor */ 
public interface IEditor {
	public String getText();
	public void setText(String text);
	/** Listen to changes */ 
	public void addChangeListener(Runnable runnable);
}
