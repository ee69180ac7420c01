/*
 * Its one static method, vf, returns null for any Context and String.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import java.util.ArrayList;

public class m {
    public static ArrayList<String> vf(Context p0, String p1) {
        return null;
    }
}
