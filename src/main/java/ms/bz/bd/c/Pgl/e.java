/*
 * Handler that returns, as a string, the int from l1's o0OOO0 for the shared Context, read while
 * holding that instance's lock, or "-1" when the call throws an Exception.
 */
package ms.bz.bd.c.Pgl;

public final class e extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        l1 instance = l1.o00O0oo0(pblv.oO00Oo0().OooOOoo());
        // getClass makes a null instance fail here with NullPointerException, outside the try.
        instance.getClass();
        int i = -1;
        try {
            synchronized (instance) {
                i = instance.o0OOO0();
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            throw th;
        }
        // Concatenating with "" turns the int into text, for example -1 becomes "-1".
        return "" + i;
    }
}
