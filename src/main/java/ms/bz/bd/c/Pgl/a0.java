/*
 * Handler that passes its string argument to n0.OooOOoo and returns null, ignoring the other
 * arguments.
 */
package ms.bz.bd.c.Pgl;

public final class a0 extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        n0.OooOOoo(str);
        return null;
    }
}
