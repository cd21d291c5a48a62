package prophecy.m.m35;

/**
	A command of a script.
*/
public interface Cmd {
}
