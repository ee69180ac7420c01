package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ItemModel;

/** A ugeno ad view told what its template's list does: scrolled, settled on an item, an item's views bound. */
public interface UgenoEventListener {
    void onScrollChanged(int l, int t);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onItemVisible(BaseView list, int position, View view, ItemModel item);

    void bindTemplateView(BaseView<View> node);

    void bindVideoComponent(BaseView<View> node);

    void restartVideo(BaseView<View> node);
}
