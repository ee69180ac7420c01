/*
 * Maps AdEvent ordinals to branch numbers 1 to 6 for REQUEST, SHOW, CLICK, REWARD, CLOSE and
 * COMPLETE so a switch can use int labels; other events stay 0.
 */
package app.ad.cache.preload;

import ads.media.cache.AdEvent;

/**
 * AdEvent 的 switch 分支索引
 */
public final class AdKindMapFull {

    /**
     * Sized from AdEvent.values() at class load, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$ad$media$core$cache$AdEvent = new int[AdEvent.values().length];

    static {
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.REQUEST.ordinal()] = 1;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.SHOW.ordinal()] = 2;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.CLICK.ordinal()] = 3;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.REWARD.ordinal()] = 4;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.CLOSE.ordinal()] = 5;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.COMPLETE.ordinal()] = 6;
    }
}
