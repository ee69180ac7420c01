/*
 * An interface whose implementers must supply four abstract members: m(), s() returning a uv,
 * s(String), and a two-argument s over two types named m. Everything else is a default method that
 * returns null or false or does nothing, so an implementer overrides only the ones it needs. vf is
 * overloaded fourteen ways and resolves by argument types; vf(String), which returns a boolean,
 * and vf(boolean), which returns a String, are easy to mix up.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.yr;
import com.ss.android.vf.vf.m.m;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

public interface qv {
    /**
     * Interface fields are implicitly public static final, so these four are constants fixed at
     * null and cannot be reassigned.
     */
    Object b = null;
    Object fc = null;
    Object n = null;
    Object v = null;

    boolean m();

    /**
     * Unqualified types uv, ei, cy, vf and x resolve to the classes of those names in this
     * package.
     */
    uv s();

    /**
     * Two types named m meet here: the first parameter is the imported com.ss.android.vf.vf.m.m,
     * and the second is written out in full as the downloader package's m.
     */
    boolean s(m p0, com.ss.android.socialbase.downloader.uv.m p1);

    void s(String p0);

    default JSONObject vf() {
        return null;
    }

    /**
     * The vf parameter type here is the sibling class vf in this package, not the method vf.
     */
    default AlertDialog vf(Activity p0, boolean p1, vf p2) {
        return null;
    }

    default void vf(Activity p0, String[] p1, x p2) {
        
    }

    default boolean vf(Context p0, String p1) {
        return false;
    }

    default String vf(boolean p0) {
        return null;
    }

    default void vf(ei p0, boolean p1) {
        
    }

    default boolean vf(m p0) {
        return false;
    }

    default boolean vf(m p0, com.ss.android.socialbase.downloader.uv.m p1) {
        return false;
    }

    default void vf(int p0, String p1, Map<String, Object> p2, cy p3) {
        
    }

    default boolean vf(String p0) {
        return false;
    }

    default void vf(String p0, byte[] p1, String p2, cy p3) {
        
    }

    default void vf(String p0, yr p1) {
        
    }

    /**
     * The WeakReference lets a caller pass a Context without this call keeping it alive.
     */
    default void vf(WeakReference<Context> p0, boolean p1, vf p2) {
        
    }

    default void vf(JSONObject p0, String p1) {
        
    }
}
