package com.bytedance.sdk.component.ei.cache.store;

import hidden.strings.Placeholder;

/** The create-table SQL of one event-log table; its text is hidden (not in the tree), so a placeholder stands for it. */
public class qv {
    public static String s(String table) {
        return Placeholder.of("cache.store.qv.s" + "(" + table + ")", 0);
    }
}
