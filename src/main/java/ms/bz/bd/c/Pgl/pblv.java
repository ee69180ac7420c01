package ms.bz.bd.c.Pgl;

import android.content.Context;

/** Holds the application context that the security SDK's providers read from. */
public final class pblv {
    private static final pblv INSTANCE = new pblv();
    private Context context;

    private pblv() {
    }

    public static pblv oO00Oo0() {
        return INSTANCE;
    }

    public Context OooOOoo() {
        return context;
    }
}
