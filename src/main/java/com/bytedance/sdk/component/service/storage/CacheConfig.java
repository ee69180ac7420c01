package com.bytedance.sdk.component.service.storage;

/** The cipher a store file is written with; its version is kept in the file. */
public interface CacheConfig {
    int getVersion();

    String encrypt(String text);

    String decrypt(String text);
}
