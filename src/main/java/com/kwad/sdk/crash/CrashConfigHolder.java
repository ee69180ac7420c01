package com.kwad.sdk.crash;

/**
 * The crash filter's keywords: a crash is the SDK's when its trace or message holds one of the target
 * keywords and none of the exclude keywords. The crash config that would set them is not in the tree, so
 * none is set: with no target keyword every crash counts.
 */
public final class CrashConfigHolder {
    private static final CrashConfigHolder INSTANCE = new CrashConfigHolder();
    private final String[] targetKeywords = new String[0];
    private final String[] excludeKeywords = new String[0];

    private CrashConfigHolder() {
    }

    public static CrashConfigHolder getInstance() {
        return INSTANCE;
    }

    public String[] getTargetKeywords() {
        return targetKeywords;
    }

    public String[] getExcludeKeywords() {
        return excludeKeywords;
    }
}
