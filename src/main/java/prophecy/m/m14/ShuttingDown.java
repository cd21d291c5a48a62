/*
 * Tool status for shutting down; ToolIcon shows a ghost icon for it.
 */
package prophecy.m.m14;

public class ShuttingDown extends ToolStatus {
}
