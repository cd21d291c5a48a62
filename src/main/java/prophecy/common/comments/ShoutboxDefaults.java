package prophecy.common.comments;

/**
 * Defaults for writing shouts.
 */
public class ShoutboxDefaults {
    /** The name shouts and feedback are signed with: the user's login name. */
    public static String getUserName() {
        // Empty when user.name is not set.
        return System.getProperty("user.name", "");
    }
}
