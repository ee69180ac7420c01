package com.bytedance.sdk.component.ei.s.x;

import hidden.strings.Placeholder;

/** The create-table SQL of one event-log table; its text is hidden (not in the tree), so a placeholder stands for it. */
public class x {
    public static String s() {
        return Placeholder.of("s.x.x.s", 0);
    }
}
