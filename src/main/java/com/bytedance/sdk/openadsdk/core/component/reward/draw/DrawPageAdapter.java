package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The draw-video pager's pages: its ads over and over (page n shows ad n % count), one video controller a page. */
public class DrawPageAdapter extends RecyclerView.Adapter<DrawPageAdapter.Holder> {
    private final List<DrawPage> items = new ArrayList<>();
    private final SparseArray<VideoController> pages = new SparseArray<>();

    public void setItems(List<DrawPage> items) {
        release();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The video controller of a page that has been bound, else null. */
    public VideoController getPage(int position) {
        return pages.get(position);
    }

    /** The pages' players are let go. */
    public void release() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).release();
        }
        pages.clear();
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoController old = pages.get(holder.position);
        if (old != null) {
            old.release();
            pages.remove(holder.position);
        }
        holder.frame.removeAllViews();
        holder.position = position;
        pages.put(position, new VideoController(items.get(position % items.size()), holder.frame));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FrameLayout frame;
        int position = -1;

        Holder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }
}
