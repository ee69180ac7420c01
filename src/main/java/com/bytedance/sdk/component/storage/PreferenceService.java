package com.bytedance.sdk.component.storage;

import android.content.SharedPreferences;

import com.bytedance.sdk.component.service.storage.CacheConfig;

/** The host's preference service (found through AutoService): stores by name, their cipher, flush. */
public interface PreferenceService {
    SharedPreferences getSharedPreferences(String name);

    CacheConfig getCodec(int version);

    void flush();
}
