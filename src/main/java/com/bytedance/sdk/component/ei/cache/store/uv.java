package com.bytedance.sdk.component.ei.cache.store;

import hidden.strings.Placeholder;

/** The create-table SQL of one event-log table; its text is hidden (not in the tree), so a placeholder stands for it. */
public class uv {
    public static String qv(String table) {
        return Placeholder.of("cache.store.uv.qv" + "(" + table + ")", 0);
    }
}
