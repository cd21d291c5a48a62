package prophecy.ce.ce01;

/**
 * What is known about a user: the nick and whether the user is logged in.
 */
public class UserState {
    private String nick;
    private boolean loggedIn;

    /**
     * There are no setters, so a changed state needs a new UserState.
     */
    public UserState(String nick, boolean loggedIn) {
        this.nick = nick;
        this.loggedIn = loggedIn;
    }

    public String getNick() {
        return nick;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
