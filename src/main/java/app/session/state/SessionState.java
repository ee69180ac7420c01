package app.session.state;

/**
 * The state of this run's session that the stats uploads read: when it was last active ({@link #revision}, ms);
 * and whether the session runs under the pay limits for minors ({@link #restricted}: QuotaManager then checks
 * every pay against the age tier).
 */
public class SessionState {
    private static SessionState instance;
    public long revision;
    public boolean restricted;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
