package com.bytedance.sdk.component.utils;

import android.content.Context;
import java.util.ArrayList;

public class ContextUtils {
    public static ArrayList<String> getStringList(Context p0, String p1) {
        return null;
    }
}
