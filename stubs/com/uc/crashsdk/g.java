package com.uc.crashsdk;

import android.util.Log;

/**
 * Stand-in for the UC crash SDK's settings class: P() tells whether its debug log is on, here as the
 * Android log's level for the tag "crashsdk" says.
 */
public final class g {
    private g() {
    }

    public static boolean P() {
        return Log.isLoggable("crashsdk", Log.DEBUG);
    }
}
