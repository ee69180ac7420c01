package app.device.checks;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

public interface ViewProbe {
    Rect getBounds(Context app);

    boolean check(Context app)
            throws IllegalAccessException, InvocationTargetException;
}
