package prophecy.m.m14;

/**
 * Status of tool.
 */
public class ToolStatus {
}
