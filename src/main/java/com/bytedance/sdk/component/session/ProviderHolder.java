package com.bytedance.sdk.component.session;

import android.net.Uri;

/** The cross-process provider the host gives the event pipeline (ContentProvider-shaped). */
public interface ProviderHolder {
    String getType(Uri uri);
}
