package ms.bz.bd.c.Pgl;

import android.content.Context;

/** Stand-in for the vendor security SDK's start-up, not in the tree: it starts nothing. */
public final class g1 {
    private final e1.pgla first;
    private final e1.pblb second;

    public g1(e1.pgla first, e1.pblb second) {
        this.first = first;
        this.second = second;
    }

    public void OooOOoo(Context context) {
    }
}
