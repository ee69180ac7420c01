package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.os.Build;

/**
 * Lazily created singleton that holds an identifier string. The constructor creates a pblk whose
 * callback stores the delivered string in oO00Oo0. It starts that pblk's work only while the
 * static flag is set and on API level 32 or lower. OooOOoo prefers the static override ooO0OOO0
 * and otherwise returns the callback value, which is null until the callback has run.
 */
public final class a1 {

    public static volatile a1 o0OOO0;
    public pblk OooOOoo;

    public String oO00Oo0 = null;
    public static volatile boolean o00Oo0oo = true;
    public static String ooO0OOO0;

    public a1(Context context) {
        try {
            OooOOoo = new pblk(new pblk.pblb() {
                @Override
                public final void vf(String str) {
                    a1.o00Oo0oo(a1.this, str);
                }
            });

            // With the flag cleared or on API levels above 32, nothing is started and oO00Oo0
            // stays null.
            if (o00Oo0oo && Build.VERSION.SDK_INT <= 32) {
                OooOOoo.o00O0oo0(context);
            }
        } catch (Throwable th) {
            // A failure is reported with a fixed code and an empty payload, and the object is
            // still constructed, so OooOOoo may return null.
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
        }
    }

    public static void o00Oo0oo(a1 instance, String id) {
        instance.oO00Oo0 = id;
    }

    public static a1 oO00Oo0(Context context) {
        // Double-checked locking, where volatile on o0OOO0 makes the fully built instance visible
        // to other threads; only the first caller's Context is used.
        if (o0OOO0 == null) {
            synchronized (a1.class) {
                if (o0OOO0 == null) {
                    o0OOO0 = new a1(context);
                }
            }
        }
        return o0OOO0;
    }

    public final String OooOOoo() {
        // A non-null static ooO0OOO0 takes precedence over the callback value.
        String id = ooO0OOO0;
        return id != null ? id : oO00Oo0;
    }
}
