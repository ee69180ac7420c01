package ms.bz.bd.c.Pgl;

public final class c extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        // Handler that ignores its arguments and returns m1's oO00Oo0 result for the Context held
        // by pblv.
        return m1.o0OOO0(pblv.oO00Oo0().OooOOoo()).oO00Oo0();
    }
}
