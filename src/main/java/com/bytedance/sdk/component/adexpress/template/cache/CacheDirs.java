package com.bytedance.sdk.component.adexpress.template.cache;

import java.io.File;

public class CacheDirs {
    private static File rootDir;

    public static File getRootDir() {
        return rootDir;
    }
}
