package ms.bz.bd.c.Pgl;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a given IBinder so it can be passed where an IInterface is expected; asBinder hands back
 * the same binder, including null.
 */
public final class c1 implements IInterface {

    public IBinder oO00Oo0;

    public c1(IBinder iBinder) {
        this.oO00Oo0 = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.oO00Oo0;
    }
}
