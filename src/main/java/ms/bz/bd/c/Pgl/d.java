package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class d extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        Context context = pblv.oO00Oo0().OooOOoo();
        // Returns "" when no Context is set, so the package name result is never null.
        return context != null ? context.getPackageName() : "";
    }
}
