/*
 * Holds one public raw List, selectedKeys, which is null until something assigns it.
 */
package com.bytedance.sdk.openadsdk.core.live.selection;

import java.util.List;

public class SelectedItemsHolder {
    public List selectedKeys;
}
