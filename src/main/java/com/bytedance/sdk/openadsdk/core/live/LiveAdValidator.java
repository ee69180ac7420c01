/*
 * Exposes two public static fields, a LiveRules and a SchemeChecker, which no code in this class
 * assigns, so both start null.
 */
package com.bytedance.sdk.openadsdk.core.live;

import com.bytedance.sdk.openadsdk.core.live.cy.LiveRules;
import com.bytedance.sdk.openadsdk.core.live.cy.SchemeChecker;

public class LiveAdValidator {
    public static LiveRules LiveRules;
    public static SchemeChecker SchemeChecker;
}
