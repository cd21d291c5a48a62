package prophecy.m.m14;

/** Initializing state of a tool before it enters the Ready state */
public class Initializing extends ToolStatus {
}
