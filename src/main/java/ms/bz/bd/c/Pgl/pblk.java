package ms.bz.bd.c.Pgl;

import android.content.Context;

/**
 * Stand-in for the vendor security SDK's advertising-id (OAID) reader, not in the tree: no vendor id
 * service is here, so its callback is never called.
 */
public final class pblk {
    private final pblb callback;

    public pblk(pblb callback) {
        this.callback = callback;
    }

    public void o00O0oo0(Context context) {
    }

    public interface pblb {
        void vf(String id);
    }
}
