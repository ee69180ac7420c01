package ms.bz.bd.c.Pgl;

import android.content.Context;

/** Stand-in for a device-value provider of the vendor security SDK, not in the tree: it answers with an empty value. */
public final class pblm {

    private pblm() {
    }

    public static Object OooOOoo(Context context) {
        return "";
    }
}
