/*
 * Holds UTF-8 as a shared default charset; the private constructor prevents instances.
 */
package com.bytedance.sdk.component.transport.http.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
