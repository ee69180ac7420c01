package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Watches a template's list: when a scroll settles on another item, that item is bound (its position and view). */
public class ItemScrollListener extends RecyclerView.OnScrollListener {
    private final ItemTracker tracker;

    public ItemScrollListener(ItemTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = manager.findFirstVisibleItemPosition();
        }
        if (position != RecyclerView.NO_POSITION && tracker.moveTo(position)) {
            onItemBound(position, manager.findViewByPosition(position));
        }
    }

    public void onAllItemsChanged() {
    }

    public void onItemBound(int position, View view) {
    }

    public void onItemClick(RecyclerView recyclerView, int position) {
    }

    public void onItemRangeChanged(int start, int count) {
    }
}
