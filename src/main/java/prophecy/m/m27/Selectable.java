/*
 * Anything a SelectionGroup can switch on or off.
 */
package prophecy.m.m27;

public interface Selectable {
	void setSelected (boolean selected);
}
