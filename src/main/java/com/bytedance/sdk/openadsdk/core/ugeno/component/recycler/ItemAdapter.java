/*
 * Adapter-like holder: each setter overwrites one private field and drops any earlier value, and
 * no method in the class reads those fields back. The notify methods and updateItems return
 * without acting. Nested types give callers a callback class, a click-listener class and the
 * ViewProvider contract for decorations.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.content.Context;
import java.util.List;
import java.util.Map;

public class ItemAdapter {
    private ItemBinder binder;
    private Object callback;
    private Object listener;
    private Object onItemClickListener;
    private Object payload;
    private Map<Integer,Object> viewMap;

    public ItemAdapter(Context p0) {
    }

    public ItemAdapter() {
    }

    public void notifyItemChanged(int p0, Object p1) {
    }

    public void notifyRangeInserted(int p0, int p1) {
    }

    public void setBinder(ItemBinder p0) {
        this.binder = p0;
    }

    public void setCallback(Object p0) {
        this.callback = p0;
    }

    public void setListener(Object p0) {
        this.listener = p0;
    }

    public void setOnItemClickListener(Object p0) {
        this.onItemClickListener = p0;
    }

    public void setPayload(Object p0) {
        this.payload = p0;
    }

    /**
     * Stores the caller's map reference rather than a copy, so later changes the caller makes to
     * that map show through here.
     */
    public void setViewMap(Map<Integer,Object> p0) {
        this.viewMap = p0;
    }

    public void updateItems(List<ItemModel> p0) {
    }

    public static class Callback {
    }

    public static class OnItemClickListener {
    }

    /** An item decoration that lives with the list: told when the list is attached and detached. */
    public interface ViewProvider {
        void onAttach();

        void onDetach();

        android.view.View getView();
    }
}
