package ms.bz.bd.c.Pgl;

/**
 * The security SDK's value providers: each {@link pgla} answers one query of its native side
 * (an id, a string and an argument) with a value of the device or app.
 */
public final class pbly {

    private pbly() {
    }

    public abstract static class pgla {
        public abstract Object oO00Oo0(long j, String str, Object obj) throws Throwable;
    }
}
