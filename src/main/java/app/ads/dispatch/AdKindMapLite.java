/*
 * Switch index table numbering eleven AdEvent constants 1 to 11, from REQUEST through COMPLETE, so
 * a switch can branch on ints; any event not listed reads 0.
 */
package app.ads.dispatch;

import ads.media.cache.AdEvent;

/**
 * AdEvent 的 switch 分支索引
 */
public final class AdKindMapLite {

    /**
     * Each table uses its own numbers, so they cannot be mixed. For example, SHOW is 5 here but 2
     * in AdKindMapFull. Numbers within one table must stay distinct.
     */
    public static final int[] $SwitchMap$app$ad$media$core$cache$AdEvent = new int[AdEvent.values().length];

    static {
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.REQUEST.ordinal()] = 1;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.EXPOSE.ordinal()] = 2;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.LOAD_FAIL.ordinal()] = 3;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.CLICK.ordinal()] = 4;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.SHOW.ordinal()] = 5;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.LOAD_SUCCESS.ordinal()] = 6;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.REWARD.ordinal()] = 7;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.SKIP.ordinal()] = 8;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.TIMEOUT.ordinal()] = 9;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.CLOSE.ordinal()] = 10;
        $SwitchMap$app$ad$media$core$cache$AdEvent[AdEvent.COMPLETE.ordinal()] = 11;
    }
}
