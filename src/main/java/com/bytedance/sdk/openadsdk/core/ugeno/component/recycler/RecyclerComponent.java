/*
 * List widget that shows ItemModel entries in a RecyclerView through an ItemAdapter. Each child
 * added as a template is recorded in viewMap, keyed by its content's hash, together with its click
 * event. render builds a fresh adapter from that map, the item list, the binder and the listeners.
 * It then attaches the layout manager, a spacing decoration and a scroll listener that forwards
 * item events to the ItemListener. Items, binder and listeners should be set before render, since
 * render reads them only once.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.animation.LayoutNodeParser;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.LayoutContainer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.crypto.encoded.strings.TextDecoder;

import org.json.JSONObject;

public class RecyclerComponent extends LayoutContainer<RecyclerView> {

    @Override
    public void render() {
        super.render();
        RecyclerView view = (RecyclerView) this.view;
        // Each render creates a new adapter and wires it from the current fields, so anything set
        // only on an earlier adapter is not carried over.
        adapter = new ItemAdapter(context);

        adapter.setClickListener(clickListener);
        adapter.setListener(listener);
        adapter.setTouchCallback(touchCallback);
        adapter.setBinder(binder);
        adapter.setCallback(adapterCallback);
        adapter.setViewMap(viewMap);
        adapter.updateItems(items);

        // Only applyAttribute assigns layoutManager, so the matching attribute must be applied
        // before render for a manager to be attached here.
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        // The spacing is 10dp converted to pixels for the current screen density.
        view.addItemDecoration((new SpacingDecoration((int) DensityUtil.dpToPx(context, 10f))));
        view.addOnScrollListener(new ItemScrollListener(new ItemTracker()) {
            @Override
            public void onItemClick(RecyclerView view, int position) {
                if (itemListener != null) {
                    itemListener.onItemClick(view, position);
                }
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                if (itemListener != null) {
                    itemListener.onItemRangeChanged(start, count);
                }
            }

            @Override
            public void onItemBound(int position, View view) {
                if (itemListener != null) {
                    // A null list or a position outside the list is skipped, so the listener only
                    // ever receives an item that exists at that position.
                    if (position >= 0 && items != null && position < items.size()) {
                        ItemModel item = items.get(position);
                        itemListener.onItemBound(position, view, item);
                    }
                }
            }

            @Override
            public void onAllItemsChanged() {
                if (itemListener != null) {
                    itemListener.onAllItemsChanged();
                }
            }
        });
    }

    /**
     * Stores the binder that render passes to adapter.setBinder; it leaves the adapterCallback
     * field unchanged.
     */
    public void setAdapterCallback(ItemBinder adapterCallback) {
        this.binder = adapterCallback;
    }

    @Override
    public View createView() {
        RecyclerView recyclerView = new RecyclerView(context);
        return recyclerView;
    }

    public interface ItemListener {
        void onAllItemsChanged();
        void onItemRangeChanged(int start, int count);
        void onItemBound(int position, View view, ItemModel item);
        void onItemClick(RecyclerView recyclerView, int position);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public void setData(JSONObject data) {
        super.setData(data);
    }

    private ItemListener itemListener;
    private RecyclerView.LayoutManager layoutManager;
    private ItemAdapter.Callback adapterCallback;
    private ItemBinder binder;
    private ItemAdapter adapter;

    /**
     * The reference is stored as given: setItems keeps the caller's list, and appendItems adds to
     * that same list in place.
     */
    private List<ItemModel> items;

    public void setItems(List<ItemModel> items) {
        this.items = items;
    }

    /**
     * Does nothing before render creates the adapter. After that, the payload is both stored on
     * the adapter and passed with the change notice.
     */
    public void notifyItemChanged(int position, Object payload) {
        if (adapter != null) {
            adapter.setPayload(payload);
            adapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Unlike the other setters, this goes straight to the adapter, so render must have run first.
     */
    public void setOnItemClickListener(ItemAdapter.OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration implements ItemAdapter.ViewProvider {
        private int spacing;

        @Override
        public void onAttach() {
        }

        @Override
        public void onDetach() {
        }

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets spacing on its left, right and bottom, and only the item at adapter
            // position 0 also gets it on top. The gap between neighbours is therefore one spacing,
            // not two.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = spacing;
            }
        }

        @Override
        public View getView() {
            return null;
        }
    }

    @Override
    public void addChild(BaseView child) {
        // A null child is ignored. A child whose content is null is still kept in children but
        // gets no viewMap entry.
        if (child == null) {
            return;
        }
        children.add(child);
        if (child.getContent() != null) {
            viewMap.put(child.getContent().hashCode(), child.getClickEvent());
        }
    }

    private Map<Integer, LayoutNodeParser.ParsedNode> viewMap = new HashMap<>();


    @Override
    public void addChild(BaseView child, ViewGroup.LayoutParams layoutParams) {
        // The layout params are not used here; the child goes into children, and its content's
        // click event goes into viewMap.
        children.add(child);
        viewMap.put(child.getContent().hashCode(), child.getClickEvent());

    }

    @Override
    public void applyAttribute(String key, String value) {
        super.applyAttribute(key, value);

        // A LinearLayoutManager is created only when this key arrives with a value other than one
        // specific value. Otherwise layoutManager keeps whatever it held before.
        if (key.equals(TextDecoder.decode(new byte[]{}, 92))
                && !TextUtils.equals(TextDecoder.decode(new byte[]{}, 140), value)) {
            layoutManager = new LinearLayoutManager(context);
        }
    }

    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {

    }

    @Override
    public LayoutSpec bindEvents() {
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<ItemModel> newItems) {
        // Returns early before render or for a null or empty batch. With 3 existing items and 2
        // new ones, oldSize is 3 and the list grows to 5. The adapter then receives only the new
        // batch, followed by the call notifyRangeInserted(3, 5).
        if (adapter == null || newItems == null || newItems.isEmpty()) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }
        int oldSize = items.size();
        items.addAll(newItems);
        adapter.updateItems(newItems);
        adapter.notifyRangeInserted(oldSize, items.size());
    }

    public RecyclerComponent(Context context) {
        super(context);
    }
}
