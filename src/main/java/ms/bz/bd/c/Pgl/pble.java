package ms.bz.bd.c.Pgl;

import android.content.Context;

/**
 * Stand-in for two device-id providers of the vendor security SDK, whose classes are not in the
 * tree: they answer with an empty id.
 */
public final class pble {

    private pble() {
    }

    public static Object oO00Oo0(Context context) {
        return "";
    }

    public static Object OooOOoo(Context context) {
        return "";
    }
}
