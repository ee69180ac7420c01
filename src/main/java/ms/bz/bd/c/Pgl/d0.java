package ms.bz.bd.c.Pgl;

public final class d0 extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) {
        // Handler that ignores its arguments and returns pblr.OooOOoo applied to the Context held
        // by pblv.
        return pblr.OooOOoo(pblv.oO00Oo0().OooOOoo());
    }
}
