package com.bytedance.sdk.component.ei.s.vf.vf.s;

import hidden.strings.Placeholder;

/** The create-table SQL of one event-log table; its text is hidden (not in the tree), so a placeholder stands for it. */
public class vf {
    public static String s(String table) {
        return Placeholder.of("s.vf.vf.s.vf.s" + "(" + table + ")", 0);
    }
}
