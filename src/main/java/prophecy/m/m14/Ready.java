package prophecy.m.m14;

/** Ready state of a tool */
public class Ready extends ToolStatus {
}
