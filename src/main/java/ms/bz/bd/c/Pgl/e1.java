/*
 * Builds a new g1 from fresh s1 and pbld instances on every call and runs its OooOOoo with the
 * given Context. It also declares two empty nested interfaces.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class e1 {

    public static void OooOOoo(Context context) {
        new g1(new s1(), new pbld()).OooOOoo(context);
    }

    public interface pgla {
    }

    public interface pblb {
    }
}
