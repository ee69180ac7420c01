/*
 * Listener with one constructor taking an ItemTracker and one taking nothing, neither of which
 * keeps its argument; its four callbacks for binding, clicks and range changes return without
 * acting.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class ItemScrollListener {
    public ItemScrollListener(ItemTracker p0) {
    }

    public ItemScrollListener() {
    }

    public void onAllItemsChanged() {
    }

    public void onItemBound(int p0, View p1) {
    }

    public void onItemClick(RecyclerView p0, int p1) {
    }

    public void onItemRangeChanged(int p0, int p1) {
    }
}
