package ms.bz.bd.c.Pgl;

import android.content.Context;

/** Stand-in for the vendor security SDK's state probe, not in the tree: its state is unknown (-1). */
public final class l1 {
    private static final l1 INSTANCE = new l1();

    private l1() {
    }

    public static l1 o00O0oo0(Context context) {
        return INSTANCE;
    }

    public int o0OOO0() {
        return -1;
    }
}
