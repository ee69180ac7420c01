/*
 * Reads a string from the TelephonyManager by invoking, through reflection, a no-argument method
 * whose name comes from pbla. Both methods are synchronized on the class and first return the
 * cached static OooOOoo if it is set. Only oO00Oo0(Context) writes that cache; OooOOoo(Context)
 * writes the other field and repeats the lookup on each call until the cache is filled. Every
 * result passes through q1.OooOOoo, and all failures are swallowed.
 */
package ms.bz.bd.c.Pgl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class h1 {

    public static String OooOOoo;
    public static String oO00Oo0;

    @SuppressLint({"MissingPermission"})
    public static synchronized String OooOOoo(Context context) {
        synchronized (h1.class) {
            // This checks the field written by oO00Oo0(Context), not the one this method writes,
            // so the reflective call runs again on every call until that other method has
            // succeeded.
            String str = OooOOoo;
            if (str != null) {
                return q1.OooOOoo(str);
            }
            try {
                // "phone" is Context.TELEPHONY_SERVICE.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    Class<?> cls = telephonyManager.getClass();
                    String str2 = new String(pbla.OooOOoo(""));
                    // getDeclaredMethod finds only methods declared on the runtime class itself,
                    // not inherited ones; a missing method throws and is swallowed below.
                    Method declaredMethod = cls.getDeclaredMethod(str2);
                    // setAccessible lets the call go through even when the method is not public.
                    declaredMethod.setAccessible(true);
                    oO00Oo0 = (String) declaredMethod.invoke(telephonyManager);
                } else {
                    // Throwing moves control to the catch below, so a missing service is handled
                    // like any other failure.
                    throw new NullPointerException("null TM");
                }
            } catch (Throwable unused) {
            }
            // On failure the field keeps its previous value, possibly null, and that value goes to
            // q1.OooOOoo.
            return q1.OooOOoo(oO00Oo0);
        }
    }

    @SuppressLint({"MissingPermission"})
    public static synchronized String oO00Oo0(Context context) {
        synchronized (h1.class) {
            String str = OooOOoo;
            if (str != null) {
                return q1.OooOOoo(str);
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    Class<?> cls = telephonyManager.getClass();
                    String str2 = new String(pbla.OooOOoo(""));
                    Method declaredMethod = cls.getDeclaredMethod(str2);
                    declaredMethod.setAccessible(true);
                    // A successful result fills the shared cache, so later calls to either method
                    // return it without reflection; a null return leaves the cache empty and the
                    // lookup repeats.
                    OooOOoo = (String) declaredMethod.invoke(telephonyManager);
                } else {
                    throw new NullPointerException("null TM");
                }
            } catch (Throwable unused) {
            }
            return q1.OooOOoo(OooOOoo);
        }
    }
}
