/*
 * Reads the default display's size in pixels, stores the width and height in static fields and
 * returns them as "width*height". The API used depends on the platform level. On any failure the
 * previous values are returned, and "0*0" before the first success.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class i1 {

    public static int OooOOoo;
    public static int oO00Oo0;

    public static String OooOOoo(Context context) {
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            // From API 17 getRealSize reports the full display, including areas taken by system
            // decorations; for example 1080 by 2400 gives "1080*2400".
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealSize(point);
                OooOOoo = point.x;
                oO00Oo0 = point.y;
            } else if (Build.VERSION.SDK_INT < 13) {
                OooOOoo = defaultDisplay.getWidth();
                oO00Oo0 = defaultDisplay.getHeight();
            } else {
                defaultDisplay.getSize(point);
                OooOOoo = point.x;
                oO00Oo0 = point.y;
            }
        } catch (Throwable unused) {
        }
        return OooOOoo + "*" + oO00Oo0;
    }

}
