package com.kwad.sdk.core.info;

import android.content.Context;

/**
 * The facts a request header carries about the app and the device.
 */
public interface InfoProvider {
    String getHeader();

    String getUserAgent(Context context);

    String getInfo(Context context);

    void setHeaderEnabled(boolean enabled);
}
