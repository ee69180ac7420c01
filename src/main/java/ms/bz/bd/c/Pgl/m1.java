package ms.bz.bd.c.Pgl;

import android.content.Context;

/** Stand-in for the vendor security SDK's per-context collector, not in the tree: it collects nothing. */
public final class m1 {
    private static final m1 INSTANCE = new m1();

    private m1() {
    }

    public static m1 o0OOO0(Context context) {
        return INSTANCE;
    }

    public Object oO00Oo0() {
        return "";
    }

    public void ooO0OOO0() {
    }
}
