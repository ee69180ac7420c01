/*
 * Holds the shared set of reserved keys that EventReport.isFiltered checks against.
 */
package com.bytedance.sdk.openadsdk.core.report;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class KeyFilter {
    public static final Set<String> reservedKeys = new HashSet<>(Arrays.asList(new String[]{}));
}
