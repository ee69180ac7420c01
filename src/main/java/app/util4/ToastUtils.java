/*
 * Shows text messages as toasts, reusing one static Toast across calls. showToast builds a new
 * Toast only when none exists or the previous one is on screen. It then updates duration, position
 * and text before showing it. show and showWithGravity supply their defaults through the bit mask
 * in showToast$default.
 */
package app.util4;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.JvmOverloads;

import app.activity.AppManager;

public final class ToastUtils {
    /**
     * Shared by every call, and replaced each time a new Toast is made.
     */
    private static Toast currentToast;
    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    @JvmOverloads
    public final void showToast(String $this$showToast, boolean gravity, int duration) {
        // Null or empty text shows nothing and leaves currentToast as it is.
        if (!TextUtils.isEmpty($this$showToast)) {
            Application context = AppManager.Utils.getApplication();
            Toast toast = currentToast;
            boolean z = true;
            if (toast == null) {
                currentToast = Toast.makeText(context.getApplicationContext(), $this$showToast, duration);
            } else {
                View view;
                // A new toast is made only when the old one has a non-null view that is shown. If
                // getView() returns null, the old toast is reused with new text.
                boolean z2 = toast != null && (view = toast.getView()) != null && view.isShown();
                if (z2) {
                    currentToast = Toast.makeText(context.getApplicationContext(), $this$showToast, duration);
                }
            }
            Toast toast2 = currentToast;
            // Duration is set only when it differs from the current toast's, for example 1 after a
            // toast made with 0.
            if (!((toast2 == null || duration != toast2.getDuration()) ? false : z)) {
                Toast toast3 = currentToast;
                if (toast3 != null) {
                    toast3.setDuration(duration);
                }
            }
            Toast toast4 = currentToast;
            if (toast4 != null) {
                // gravity true gives code 17 and false gives 80. The y offset is a tenth of the
                // screen height, for example 240 px on a 2400 px screen.
                toast4.setGravity(gravity ? 17 : 80, 0, ScreenUtils2.getScreenHeight(context) / 10);
            }
            Toast toast5 = currentToast;
            if (toast5 != null) {
                toast5.setText($this$showToast);
            }
            Toast toast6 = currentToast;
            if (toast6 != null) {
                toast6.show();
            }
        }
    }

    public static void showToast$default(ToastUtils toastUtils, String str, boolean z, int i, int i2, Object obj) {
        // Mask bit 2 defaults gravity to false and bit 4 defaults duration to 0, so a mask of 6
        // applies both.
        if ((i2 & 2) != 0) {
            z = false;
        }
        if ((i2 & 4) != 0) {
            i = 0;
        }
        toastUtils.showToast(str, z, i);
    }

    @JvmOverloads
    public final void show(String $this$show) {
        showToast$default(this, $this$show, false, 0, 6, null);
    }

    @JvmOverloads
    public final void showWithGravity(String $this$showWithGravity, boolean gravity) {
        // Mask 4 keeps the caller's gravity and defaults only the duration to 0.
        showToast$default(this, $this$showWithGravity, gravity, 0, 4, null);
    }
}
