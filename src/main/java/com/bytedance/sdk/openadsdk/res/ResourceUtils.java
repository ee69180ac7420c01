package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ResourceUtils {
    public static View createDrawView(Object p0) {
        return null;
    }

    public static View createEndCardStyleA(Object p0) {
        return null;
    }

    public static View createEndCardStyleB(Object p0) {
        return null;
    }

    public static View createEndCardStyleC(Object p0) {
        return null;
    }

    public static View createEndCardStyleD(Object p0) {
        return null;
    }

    public static View createEndCardStyleE(Object p0) {
        return null;
    }

    public static View createEndCardStyleF(Object p0) {
        return null;
    }

    public static View createLandscapeView(Object p0) {
        return null;
    }

    public static View createPlayableCard(Object p0) {
        return null;
    }

    public static View createPortraitView(Object p0) {
        return null;
    }

    /** The reward dialogs' backgrounds (placeholder art): one light rounded panel each, dark text stays readable. */
    public static Drawable getAlternativeDialogImage(Context context) {
        return dialogPanel(context, Color.rgb(0xFF, 0xF1, 0xD6));
    }

    public static Drawable getConfirmDialogImage(Context context) {
        return dialogPanel(context, Color.rgb(0xE3, 0xF2, 0xFD));
    }

    public static Drawable getDefaultDialogImage(Context context) {
        return dialogPanel(context, Color.WHITE);
    }

    private static Drawable dialogPanel(Context context, int color) {
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(color);
        panel.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        return panel;
    }
}
