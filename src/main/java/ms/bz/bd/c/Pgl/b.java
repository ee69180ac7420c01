package ms.bz.bd.c.Pgl;

public final class b extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        // Handler that ignores its arguments and returns pble.OooOOoo applied to the Context held
        // by pblv.
        return pble.OooOOoo(pblv.oO00Oo0().OooOOoo());
    }
}
