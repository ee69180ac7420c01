package com.bytedance.adsdk.ugeno.core;

import android.view.View;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

public class UgenoComponent<T0> {
    private CharSequence content;
    private String findComponentById;
    private RecyclerView view;
    private int visibility;

    public com.bytedance.adsdk.ugeno.core.UgenoComponent<View> findComponentById(String p0) {
        this.findComponentById = p0;
            return this;
    }

    public CharSequence getContent() {
        return content;
    }

    public void getHeight() {
    }

    public com.bytedance.adsdk.ugeno.core.UgenoComponent getParentHolder() {
        return this;
    }

    public RecyclerView getView() {
        return view;
    }

    public void getWidth() {
    }

    public void setVisibility(int p0) {
        this.visibility = p0;
    }
}
