package app.session.state;

/** The state of this run's session that the stats uploads read: when it was last active ({@link #revision}, ms). */
public class SessionState {
    private static SessionState instance;
    public long revision;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }
}
