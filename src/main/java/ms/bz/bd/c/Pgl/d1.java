/*
 * Checks whether every named permission is granted to the current process id and uid, using the
 * shared Context. Any exception, such as a missing Context, gives false.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.os.Process;

public final class d1 {

    public static boolean OooOOoo(String... strArr) {
        try {
            Context context = pblv.oO00Oo0().OooOOoo();
            // An empty argument list skips the loop and returns true.
            for (String str : strArr) {
                // 0 is PackageManager.PERMISSION_GRANTED, so the first permission that is not
                // granted ends the check with false.
                if (context.checkPermission(str, Process.myPid(), Process.myUid()) != 0) {
                    return false;
                }
            }
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
