package ad.util;

import android.view.View;

import java.lang.reflect.Method;

public final class AppUtils {
    private AppUtils() {
    }

    /** Sets the background of the child {@code viewId} of {@code root} (or of root itself when it has that id). */
    public static void setViewBackground(View root, int viewId, int drawableRes) {
        if (root == null) {
            return;
        }
        View target = root.getId() == viewId ? root : root.findViewById(viewId);
        if (target != null) {
            target.setBackgroundResource(drawableRes);
        }
    }

    /**
     * Calls the static no-argument method named by {@code spec} ("pkg.Class.method") and gives its result as text;
     * null when the class or method is not there or the call fails.
     */
    public static String invokeStaticStringMethod(String spec) {
        if (spec == null) {
            return null;
        }
        int dot = spec.lastIndexOf('.');
        if (dot <= 0 || dot == spec.length() - 1) {
            return null;
        }
        try {
            Method method = Class.forName(spec.substring(0, dot)).getDeclaredMethod(spec.substring(dot + 1));
            method.setAccessible(true);
            Object result = method.invoke(null);
            return result == null ? null : String.valueOf(result);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The text itself, or "" for null. */
    public static String defaultIfEmpty(String text) {
        return text == null ? "" : text;
    }
}
