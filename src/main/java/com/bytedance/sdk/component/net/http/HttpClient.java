/*
 * Call factory whose newCall returns null for any argument.
 */
package com.bytedance.sdk.component.net.http;

import java.util.concurrent.ThreadPoolExecutor;

public class HttpClient {
    public ThreadPoolExecutor newCall(Object p0) {
        return null;
    }
}
