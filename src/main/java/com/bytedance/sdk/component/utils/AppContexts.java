package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Resources of the host app looked up by name (the SDK carries no R class of its own). */
public final class AppContexts {
    private AppContexts() {
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    private static int identifier(Context context, String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        int id = identifier(context, name, "string");
        return id == 0 ? "" : context.getResources().getString(id);
    }

    /** The id of a drawable by name, 0 when there is none. */
    public static int resolve(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static Drawable getDrawable(Context context, String name) {
        int id = resolve(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    public static void loadImage(Context context, String name, ImageView view) {
        int id = resolve(context, name);
        if (view != null && id != 0) {
            view.setImageResource(id);
        }
    }
}
