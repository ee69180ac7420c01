package ms.bz.bd.c.Pgl;

public final class c0 extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) {
        // Handler that ignores its arguments and returns pblg.oO00Oo0().
        return pblg.oO00Oo0();
    }
}
