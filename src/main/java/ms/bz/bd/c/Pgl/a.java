/*
 * Handler that ignores its arguments and returns pble.oO00Oo0 applied to the Context held by pblv.
 */
package ms.bz.bd.c.Pgl;

public final class a extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        return pble.oO00Oo0(pblv.oO00Oo0().OooOOoo());
    }
}
