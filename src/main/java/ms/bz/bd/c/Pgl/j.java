/*
 * Returns the raw bytes of the first signing certificate of the app's own package, or null when
 * none is reported.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.Signature;

public final class j extends pbly.pgla {

    @Override
    public final Object oO00Oo0(long j, String str, Object obj) throws Throwable {
        Context context = pblv.oO00Oo0().OooOOoo();
        // 64 is PackageManager.GET_SIGNATURES, without which the signatures array is not filled; a
        // NameNotFoundException propagates, since the method declares Throwable.
        Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
        if (signatureArr == null || signatureArr.length <= 0) {
            return null;
        }
        // Only the first signature is returned, and any further signing certificates are ignored.
        return signatureArr[0].toByteArray();
    }
}
