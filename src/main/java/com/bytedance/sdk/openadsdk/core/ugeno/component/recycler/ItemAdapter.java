package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.LayoutNodeParser;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.TagHandler;
import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A template's list: each item is drawn by the template node of its type and bound to the item's data. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final Context context;
    private final List<ItemModel> items = new ArrayList<>();
    private ItemBinder binder;
    private Callback callback;
    private RenderCallback listener;
    private ClickListener clickListener;
    private TagHandler touchCallback;
    private OnItemClickListener onItemClickListener;
    private Object payload;
    private Map<Integer, LayoutNodeParser.ParsedNode> viewMap;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TreeBuilder builder;

        Holder(View view, TreeBuilder builder) {
            super(view);
            this.builder = builder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreeBuilder builder = new TreeBuilder(context);
        builder.setRenderListener(listener);
        builder.setTagHandler(touchCallback);
        LayoutNodeParser.ParsedNode node = viewMap != null ? viewMap.get(viewType) : null;
        BaseView<View> item = node != null ? builder.buildViewFromNode(node) : null;
        View view = item != null ? item.getView() : new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view, builder);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.builder.rebuildView(items.get(position).getJson());
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getBindingAdapterPosition()));
        }
    }

    public void notifyRangeInserted(int start, int end) {
        notifyItemRangeInserted(start, end - start);
    }

    public void setBinder(ItemBinder binder) {
        this.binder = binder;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(RenderCallback listener) {
        this.listener = listener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchCallback(TagHandler touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setViewMap(Map<Integer, LayoutNodeParser.ParsedNode> viewMap) {
        this.viewMap = viewMap;
    }

    /** Appends the items (the list keeps its own copy). */
    public void updateItems(List<ItemModel> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public static class Callback {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** An item decoration that lives with the list: told when the list is attached and detached. */
    public interface ViewProvider {
        void onAttach();

        void onDetach();

        android.view.View getView();
    }
}
