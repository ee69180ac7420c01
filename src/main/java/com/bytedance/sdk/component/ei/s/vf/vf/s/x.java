package com.bytedance.sdk.component.ei.s.vf.vf.s;

import hidden.strings.Placeholder;

/** The create-table SQL of one event-log table; its text is hidden (not in the tree), so a placeholder stands for it. */
public class x {
    public static String qv(String table) {
        return Placeholder.of("s.vf.vf.s.x.qv" + "(" + table + ")", 0);
    }
}
