/*
 * getValues returns null whichever flag it gets, so callers must handle null.
 */
package com.bytedance.sdk.openadsdk.core.secure;

public class ClientInfo {
    public static String[] getValues(boolean p0) {
        return null;
    }
}
