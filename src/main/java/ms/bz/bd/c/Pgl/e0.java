package ms.bz.bd.c.Pgl;

public final class e0 extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        // Handler that always returns Boolean.FALSE, ignoring its arguments.
        return Boolean.FALSE;
    }
}
