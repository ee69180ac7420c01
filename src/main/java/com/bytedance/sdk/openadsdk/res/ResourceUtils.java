package com.bytedance.sdk.openadsdk.res;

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

    public static void getAlternativeDialogImage(Object p0) {
    }

    public static void getConfirmDialogImage(Object p0) {
    }

    public static void getDefaultDialogImage(Object p0) {
    }

    public static void getDialogStyle(Object p0) {
    }
}
