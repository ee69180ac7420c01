/*
 * Holds a static connect that ignores its arguments, and an empty Response type.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import java.util.List;

public class ConnectionHelper {
    public static void connect(String p0, List<Object> p1) {
    }

    public static class Response {
    }
}
