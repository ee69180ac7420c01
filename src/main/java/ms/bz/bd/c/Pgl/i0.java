package ms.bz.bd.c.Pgl;

public final class i0 extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        // Handler that ignores its arguments and returns pblf.OooOOoo applied to the Context held
        // by pblv.
        return pblf.OooOOoo(pblv.oO00Oo0().OooOOoo());
    }
}
