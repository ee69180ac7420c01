/*
 * One onItemClick callback whose empty body makes calls have no effect.
 */
package com.bytedance.sdk.openadsdk.core.interaction.listener;

public class ItemClickListener {
    public void onItemClick() {
    }
}
