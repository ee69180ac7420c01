/*
 * Builds a content-provider authority string from a prefix, the package name and a suffix, held in
 * static fields. The initial value uses a preset package name; getAuthority rebuilds both fields
 * whenever the config carries a context, and otherwise returns the last value built.
 */
package com.bytedance.sdk.component.ei.database.provider;

import app.text.crypto.strings.decode.StringDecoder;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.strings.runtime.decode.StringDeobfuscator;

public class ProviderAuthority {

    private static String packageName = StringDecoder.decode(new byte[]{}, 125);
    private static String authority = StringDeobfuscator.decode(new byte[]{}, 86) + packageName + StringDeobfuscator.decode(new byte[]{}, 241);

    // Rebuilds the authority from the host package name once a context is available.
    public static String getAuthority(RequestConfig requestConfig) {
        if (requestConfig.getContext() != null) {
            packageName = requestConfig.getContext().getPackageName();
            authority = StringDecoder.decode(new byte[]{}, 204) + packageName + StringDeobfuscator.decode(new byte[]{}, 173);
        }
        return authority;
    }

}
