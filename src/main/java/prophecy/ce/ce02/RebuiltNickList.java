package prophecy.ce.ce02;

/**
 * Takes the place of a RebuildNickList once the NickList has been rebuilt.
 */
public class RebuiltNickList {
}
