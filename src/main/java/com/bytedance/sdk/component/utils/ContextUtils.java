package com.bytedance.sdk.component.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/** The host app's string-array resource of that name, empty when it has none. */
public class ContextUtils {
    public static ArrayList<String> getStringList(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        return id == 0 ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(context.getResources().getStringArray(id)));
    }
}
