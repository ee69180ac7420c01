package com.bytedance.sdk.openadsdk.core.component.preload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemSummary;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.StateCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateView;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;


import java.util.HashMap;
import java.util.Map;

/**
 * A template (express) ad: render() builds its view (the ad's ugeno template when it carries one, else the ad's
 * image with its title) at the size the media asked for, and tells the media when it is rendered, shown and
 * clicked; a click opens the ad's target.
 */
public class TemplateRenderer implements AdItemSummary {
    private final PlaybackController controller;
    private final AdSlot2 slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile ExpressAdInteractionListener listener;
    private volatile ExpressVideoAdListener videoListener;
    private volatile TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private volatile View view;
    private volatile boolean shown;

    public TemplateRenderer(Context context, AdInfo4 material, int scene, AdSlot2 slot) {
        this.controller = new PlaybackController(context, material, scene, slot, false);
        this.slot = slot;
    }

    public AdInfo4 getMaterial() {
        return controller.getMaterial();
    }

    @Override
    public void render() {
        final Context context = controller.getContext();
        final AdInfo4 ad = getMaterial();
        if (UgenoAdHelper.isUgenoAd(ad)) {
            main.post(() -> renderUgeno(context, ad));
            return;
        }
        final String imageUrl = ad.getImageList().isEmpty() ? null : ad.getImageList().get(0).getUrl();
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = NetworkFactory.loadBitmap(imageUrl);
            main.post(() -> {
                if (bitmap == null && !TextUtils.isEmpty(imageUrl)) {
                    ExpressAdInteractionListener l = listener;
                    if (l != null) {
                        l.onRenderFail(null, "image load failed", 107);
                    }
                    return;
                }
                float widthDp = widthDp(context);
                float heightDp = heightDp(widthDp, ad);
                view = build(context, bitmap, ad, widthDp, heightDp);
                ExpressAdInteractionListener l = listener;
                if (l != null) {
                    l.onRenderSuccess(view, widthDp, heightDp);
                }
            });
        });
    }

    /** An ad that carries a ugeno template is drawn from it: fetched (or cached), built with the ad's data. */
    private void renderUgeno(Context context, AdInfo4 ad) {
        final float widthDp = widthDp(context);
        final float heightDp = heightDp(widthDp, ad);
        final FrameLayout root = frame(context, widthDp, heightDp);
        UgenoTemplateView template = new UgenoTemplateView(context, root, new TemplateInfo(ad.getUgenoInfo()), new AdMeta(ad.toJson()));
        template.setCallback(new StateCallback() {
            @Override
            public void onResult(int code) {
                main.post(() -> {
                    ExpressAdInteractionListener l = listener;
                    if (l != null) {
                        l.onRenderFail(null, "template render failed", code);
                    }
                });
            }

            @Override
            public void onResult(Object templateView) {
                view = root;
                ExpressAdInteractionListener l = listener;
                if (l != null) {
                    l.onRenderSuccess(root, widthDp, heightDp);
                }
            }
        });
        template.loadTemplate();
    }

    private float widthDp(Context context) {
        return slot != null && slot.getExpressWidth() > 0 ? slot.getExpressWidth()
                : ScreenUtils2.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    private float heightDp(float widthDp, AdInfo4 ad) {
        return slot != null && slot.getExpressHeight() > 0 ? slot.getExpressHeight() : widthDp * ratio(ad);
    }

    private static float ratio(AdInfo4 ad) {
        if (!ad.getImageList().isEmpty()) {
            AdMaterial image = ad.getImageList().get(0);
            if (image.getWidth() > 0 && image.getHeight() > 0) {
                return image.getHeight() / (float) image.getWidth();
            }
        }
        return 9f / 16f;
    }

    private View build(Context context, Bitmap bitmap, AdInfo4 ad, float widthDp, float heightDp) {
        FrameLayout root = frame(context, widthDp, heightDp);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        int pad = ScreenUtils2.dp2px(context, 4);
        title.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        root.addView(title, lp);
        return root;
    }

    /** The ad's view: its size, shown once on screen, a click reported and opened. */
    private FrameLayout frame(Context context, float widthDp, float heightDp) {
        FrameLayout root = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                post(TemplateRenderer.this::onShown);
            }
        };
        root.setLayoutParams(new FrameLayout.LayoutParams((int) ScreenUtils2.dp2px(context, widthDp), (int) ScreenUtils2.dp2px(context, heightDp)));
        root.setOnClickListener(v -> {
            AdStatsReporter.reportAdResult("click", getMaterial(), null, SystemUtils.getEventTag(getMaterial()), false, null, 0, false);
            controller.getClickHandler().open();
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdClicked(v, getInteractionType());
            }
        });
        return root;
    }

    private void onShown() {
        if (shown || view == null) {
            return;
        }
        shown = true;
        AdStatsReporter.reportAdShow(getMaterial(), SystemUtils.getEventTag(getMaterial()), new HashMap<>(), null);
        ExpressAdInteractionListener l = listener;
        if (l != null) {
            l.onAdShow(view, getInteractionType());
        }
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getInteractionType() {
        return controller.getInteractionType();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    /** A template with a video may be paused by a click: this template has none. */
    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    @Override
    public void destroy() {
        view = null;
        listener = null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return getMaterial().getMediaExt();
    }

    @Override
    public void win(Double auctionPrice) {
        AdStatsReporter.reportStringEvent(getMaterial(), SystemUtils.getEventTag(getMaterial()), "bid_win", String.valueOf(auctionPrice));
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        AdStatsReporter.reportStringEvent(getMaterial(), SystemUtils.getEventTag(getMaterial()), "bid_loss", lossReason);
    }
}
