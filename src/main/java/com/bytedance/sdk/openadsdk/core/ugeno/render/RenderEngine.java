package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.LayoutContainer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressListener;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ItemModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;
import java.util.List;
import org.json.JSONObject;

/** Draws a ugeno ad view's template: the view tree, its values read from the ad's data. */
public class RenderEngine {
    private UgenoClickListener clickListener;
    private BaseView<View> contentNode;
    private UgenoEventListener eventListener;
    private NativeExpressListener expressListener;
    private PreRenderListener preRenderListener;
    private UgenoRenderer renderer;
    private Context context;
    private AdInfo4 adModel;

    public RenderEngine(Context context, PlayReporter reporter, AdInfo4 adModel, String slotId, int sourceType) {
        this.context = context;
        this.adModel = adModel;
    }

    public RenderEngine() {
    }

    public BaseView<View> getContentNode() {
        return contentNode;
    }

    /**
     * Builds the template's view tree with the ad's data (main thread): its list (the content node) gets the items;
     * the callback gets the root, or -1.
     */
    public void render(JSONObject template, List<ItemModel> items, RenderCallback callback) {
        TreeBuilder builder = new TreeBuilder(context);
        BaseView<View> root = builder.buildViewFromJson(template);
        if (root == null) {
            callback.onError(-1, "no view in the template");
            return;
        }
        contentNode = findList(root);
        if ((BaseView) contentNode instanceof RecyclerComponent) {
            final RecyclerComponent list = (RecyclerComponent) (BaseView) contentNode;
            list.setItems(items);
            list.setItemListener(new RecyclerComponent.ItemListener() {
                @Override
                public void onAllItemsChanged() {
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                }

                @Override
                public void onItemBound(int position, View view, ItemModel item) {
                    if (eventListener != null) {
                        eventListener.onItemVisible(list, position, view, item);
                    }
                }

                @Override
                public void onItemClick(RecyclerView recyclerView, int position) {
                }
            });
        }
        builder.rebuildView(adModel != null ? adModel.toJson() : new JSONObject());
        if (preRenderListener != null) {
            preRenderListener.onPreRender(root);
        }
        callback.onRendered(root);
    }

    private static BaseView findList(BaseView node) {
        if (node instanceof RecyclerComponent || !(node instanceof LayoutContainer)) {
            return node;
        }
        for (BaseView child : ((LayoutContainer<?>) node).children) {
            BaseView found = findList(child);
            if (found instanceof RecyclerComponent) {
                return found;
            }
        }
        return node;
    }

    public void setClickListener(UgenoClickListener p0) {
        this.clickListener = p0;
    }

    public void setEventListener(UgenoEventListener p0) {
        this.eventListener = p0;
    }

    public void setExpressListener(NativeExpressListener p0) {
        this.expressListener = p0;
    }

    public void setPreRenderListener(PreRenderListener p0) {
        this.preRenderListener = p0;
    }

    public void setRenderer(UgenoRenderer p0) {
        this.renderer = p0;
    }

}
