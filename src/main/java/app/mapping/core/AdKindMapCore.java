/*
 * Switch index table for three AdEvent cases, LOAD_SUCCESS 1, LOAD_FAIL 2 and CLOSE 3; every other
 * ordinal reads 0, which no case uses.
 */
package app.mapping.core;

import ads.media.cache.AdEvent;

/**
 * AdEvent 的 switch 分支索引
 */
public final class AdKindMapCore {

    public static final int[] $SwitchMap$app$ad$media$core$cache$AdEvent = new int[AdEvent.values().length];

    static {
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.LOAD_SUCCESS.ordinal()] = 1;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.LOAD_FAIL.ordinal()] = 2;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.CLOSE.ordinal()] = 3;
    }
}
