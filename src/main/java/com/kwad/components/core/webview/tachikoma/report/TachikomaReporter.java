package com.kwad.components.core.webview.tachikoma.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The element events the native views track for the TK templates (a shake view shown ...), counted by element
 * type for the TK engine to read; no TK engine is in the tree, so nothing reads them yet.
 */
public final class TachikomaReporter {
    private static final TachikomaReporter INSTANCE = new TachikomaReporter();
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    private TachikomaReporter() {
    }

    public static TachikomaReporter getInstance() {
        return INSTANCE;
    }

    public void trackEvent(int elementType) {
        counts.merge(elementType, 1, Integer::sum);
    }

    public int getCount(int elementType) {
        Integer count = counts.get(elementType);
        return count == null ? 0 : count;
    }
}
