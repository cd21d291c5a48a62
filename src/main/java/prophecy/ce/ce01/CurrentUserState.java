package prophecy.ce.ce01;

import cytaren.util.ObjectUtil;

/**
 * An ingredient telling a user's state as it is now; it replaces what was known before.
 */
public class CurrentUserState {
    private UserState userState;

    public CurrentUserState(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }

    public String toString() {
        // Needs a non-null userState. Reads, for example, "CurrentUserState <nick> logged in".
        return "CurrentUserState " + ObjectUtil.nice(userState.getNick()) + (userState.isLoggedIn() ? " logged in" : " logged out");
    }
}
