/*
 * Abstract base that loads page data for an ad, renders it through a RenderEngine into a container
 * and handles the clicks that follow. The constructor wires this object into the engine as its
 * click listener, its event listener and, when getVJson is non-null, its pre-render listener.
 * Loading runs from loadData into renderTemplate, and the rendered view or an error code reaches
 * loadCallback. Clicks go through handleClick to a dialog presenter or to showAd. refreshNextCard
 * appends later fetches to a recycler list, and totalCount, shownCount and anchor feed
 * getRemainingCount.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.text.codec.util.TextCodec;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.widget.image.BaseImageWidget;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.component.utils.Logger2;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.fetch.AdFetcher;
import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdConfig3;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRecord;
import com.bytedance.sdk.openadsdk.page.PageQuery;
import com.bytedance.sdk.openadsdk.core.device2.AdMaterialLoader;
import com.bytedance.sdk.openadsdk.core.device2.AdTracker;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressListener;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.click.handler.download.DownloadHandler;
import com.bytedance.sdk.openadsdk.core.deeplink.AdDialogPresenter;
import com.bytedance.sdk.openadsdk.core.render.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.render.action.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.download.bridge.DownloadProgressCache;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.bytedance.sdk.openadsdk.core.appinfo.AdPageContext;
import com.bytedance.sdk.openadsdk.core.appinfo.KeyPrefixHelper;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.UgenoLoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ItemModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.ugeno.videoplay.GestureTouchListener;
import com.bytedance.sdk.openadsdk.core.ugeno.videoplay.RewardInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.videoplay.VideoPlayAdView;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.AppContexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UgenoAdView implements NativeExpressListener, PreRenderListener, UgenoEventListener, UgenoClickListener {

    public Context context;
    public ViewGroup container;
    public AdInfo4 adModel;
    public ReadyCallback listener;
    /**
     * Goes into the show report map and the extra event JSON as the AtomicInteger object itself;
     * onDataReceived stops before the extra event while it reads zero and requireClicks is set.
     */
    public AtomicInteger clickCounter;
    public Map<Integer, Boolean> visibilityMap;
    private RenderEngine engine;
    /**
     * Assigned by createHintView and null until it runs; the gesture callbacks and the delayed
     * hide read it back through getHintLayout.
     */
    private FrameLayout hintLayout;
    public PlayReporter playReporter;
    public UgenoRenderer renderer;
    public int shownCount;
    private boolean hintShown;
    public JSONObject configJson;
    public Map<String, Object> extraParams;
    public String slotId;
    /**
     * While true, onDataReceived sends no extra click event when clickCounter is zero.
     */
    private boolean requireClicks = true;
    public TemplateConfig2 dataSource;
    public int totalCount;
    public int anchor;
    public AtomicInteger retryCount = new AtomicInteger();
    public int refreshPosition;
    public List<ItemModel> components;
    public BaseView<View> contentNode;
    public BaseView<View> rootView;
    public AtomicInteger pendingLoads = new AtomicInteger(2);
    /**
     * Limits the click reports in handleClick to the first click that is not a mute toggle.
     */
    private boolean firstRun = true;
    /**
     * Every use is null-checked, so loading also works when no callback was set.
     */
    public UgenoLoadCallback loadCallback;


    /**
     * adModel must be non-null because getVoInfo and getVJson are called on it here; dataSource is
     * read once, at construction.
     */
    public UgenoAdView(Context context, ViewGroup adContainer, PlayReporter reporter, AdInfo4 adModel, String slotId, int sourceType) {
        this.context = context;
        this.container = adContainer;
        this.playReporter = reporter;
        this.adModel = adModel;
        this.slotId = slotId;
        this.dataSource = adModel.getVoInfo();
        this.clickCounter = new AtomicInteger();
        visibilityMap = new HashMap();
        engine = new RenderEngine(context, reporter, adModel, slotId, sourceType);
        engine.setClickListener((UgenoClickListener) this);
        engine.setEventListener((UgenoEventListener) this);
        if (this.adModel.getVJson() != null) {
            engine.setPreRenderListener((PreRenderListener) this);
        }
    }

    /**
     * Builds the overlay: a rounded panel with a centred 120 dp animation and a bold caption below
     * it. Each call makes a new layout and stores it in hintLayout, and the layout hides itself
     * after 3000 ms if no gesture has hidden it first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createHintView() {
        hintLayout = new FrameLayout(context);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(18);
        gradientDrawable.setColor(Color.parseColor(TextCodec.decode(new byte[]{}, 43)));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        hintLayout.setBackground(gradientDrawable);

        final GifView gifView = new GifView(context);
        // The image loads through a callback, so the GifView is added empty and filled later. GIF
        // bytes go straight into it and other bytes are turned into a drawable; data that is not
        // bytes, a thrown exception or a failed load leave it empty.
        ImageLoaderHolder.load(KeyPrefixHelper.withPrefix(TextCodec.decode(new byte[]{}, 96))).type(3).config(Bitmap.Config.RGB_565).into(new ImageCallback() {
            @Override
            @ATSMethod(1)
            public void onSuccess(ImageResult response) {
                Object s = response.getData();
                try {
                    if (s instanceof byte[]) {
                        byte[] bytes = (byte[]) s;
                        if (response.isGif()) {
                            gifView.setImageBytes(bytes, false);
                        } else {
                            Drawable drawable = AdMaterialLoader.toDrawable(bytes, 0);
                            gifView.setImageDrawable(drawable);
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            @ATSMethod(2)
            public void onFailure(int status, String stage, Throwable throwable) {
            }
        });

        int size = ScreenUtils2.dpToPx(context, 120);
        FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(size, size);
        gifParams.gravity = Gravity.CENTER;
        gifParams.bottomMargin = ScreenUtils2.dpToPx(context, 10);

        gifView.setLayoutParams(gifParams);
        hintLayout.addView(gifView);

        TextView hintText = new TextView(context);
        hintText.setText(StringDecoder.decode(new byte[]{}, 248));
        hintText.setTextSize(14);
        hintText.setTypeface(Typeface.SERIF, Typeface.BOLD);
        hintText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.topMargin = ScreenUtils2.dpToPx(context, 70);

        hintText.setLayoutParams(textParams);
        hintLayout.addView(hintText);

        // A recognised gesture scrolls a recycler content node to position 1, posts an update for
        // the content node, hides the hint and sends a stats event; a dismissal only hides the
        // hint.
        hintLayout.setOnTouchListener(new GestureTouchListener(context, new GestureTouchListener.Callback() {
            @Override
            public void onTriggered() {
                // The scroll needs a RecyclerComponent with a created view, but postUpdate runs in
                // either case.
                if (contentNode instanceof RecyclerComponent && contentNode.getView() != null) {
                    RecyclerView rc = (RecyclerView) contentNode.getView();
                    rc.scrollToPosition(1);
                }
                postUpdate(contentNode);
                getHintLayout(UgenoAdView.this).setVisibility(View.GONE);
                AdStatsReporter.sendEventWithCallback(adModel, TextCodec.decode(new byte[]{}, 25), TextCodec.decode(new byte[]{}, 133), null);
            }

            @Override
            public void onDismissed() {
                getHintLayout(UgenoAdView.this).setVisibility(View.GONE);
            }
        }, 200));

        hintLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHintLayout(UgenoAdView.this).setVisibility(View.GONE);
            }
        }, 3000);

        return hintLayout;
    }

    /**
     * Before the anchor is reached it subtracts shownCount, after that it subtracts anchor, and it
     * never returns less than zero. Example: totalCount 10 and anchor 4; shownCount 2 gives 8,
     * while shownCount 6 gives 10 - 4 = 6.
     */
    public int getRemainingCount() {
        int actual = shownCount < anchor ? totalCount - shownCount : totalCount - anchor;
        return  Math.max(actual, 0);
    }


    /**
     * False until onRendered sets rootView; true only when a child with the decoded id exists and
     * its view is VISIBLE.
     */
    public boolean isVisible() {
        if (rootView != null) {
            BaseView<View> rc = rootView.findChildById(StringDecoder.decode(new byte[]{}, 140));
            if (rc != null && rc.getView() != null && rc.getView().getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * createComponents runs first so that its list is ready for renderTemplate. A null page result
     * reports error -1 and fails the callback with -1; an exception while building components or
     * starting the query gives -3 instead.
     */
    public void loadData() {
        try {
            components = createComponents();
            PageQuery.query(dataSource, new PageQuery.Callback() {
                @Override
                public void onResult(JSONObject json) {
                    if (json == null) {
                        playReporter.reportError(-1, TextCodec.decode(new byte[]{}, 236));
                        if (loadCallback != null) {
                            loadCallback.onFailed(-1);
                        }
                        return;
                    }
                    renderTemplate(json, components);
                }
            });


        } catch (Exception e) {
            playReporter.reportError(-3,e.getMessage());
            if (loadCallback != null) {
                loadCallback.onFailed(-3);
            }
        }
    }

    /**
     * Uses the same key as the track call in onDataReceived: the ad's slot type, or 0 when adModel
     * is null.
     */
    public void resetState() {
        AdTracker.reset(adModel != null ? adModel.getSlotType() : 0);
    }

    public abstract List<ItemModel> createComponents();


    /**
     * Static access points used by this class's own callbacks; onRendered calls getHintView, which
     * builds a fresh layout on every call.
     */
    public static View getHintView(UgenoAdView envelopAdView) {
        return envelopAdView.createHintView();
    }

    public static FrameLayout getHintLayout(UgenoAdView envelopAdView) {
        return envelopAdView.hintLayout;
    }

    public static boolean isHintShown(UgenoAdView envelopAdView) {
        return envelopAdView.hintShown;
    }

    /**
     * Reaches the private showAd directly, skipping the first-click reports and the dialog check
     * done in handleClick.
     */
    public static void bindAd(UgenoAdView envelopAdView, AdInfo4 adModel, BaseView itemNode) {
        envelopAdView.showAd(adModel, itemNode);
    }

    public static RenderEngine getEngine(UgenoAdView ev) {
        return ev.engine;
    }

    public void setHintShown(boolean hintShown) {
        this.hintShown = hintShown;
    }

    /**
     * The click listener takes its type name and code from this view's adModel but acts on the
     * clicked adInfo. The node content and then extraParams are merged into the click report
     * parameters before performClick, so an extra entry with the same key as the content replaces
     * it.
     */
    private void showAd(AdInfo4 adInfo, BaseView itemNode) {
        String tag = SystemUtils.getTypeName(adModel);
        int code = SystemUtils.typeNameToCode(tag);
        AdClickListener builder = new AdClickListener(context, adInfo, tag, code);
        Map<String, Object> params = builder.getComponent(ClickReport.class).getParams();
        params.put(TextCodec.decode(new byte[]{}, 221), itemNode.getContent());

        if (extraParams != null) {
            params.putAll(extraParams);
        }

        String uText = adInfo.getUText();
        AdActionCallback callback = ComponentFactory.createActionCallback(
                context, adInfo, tag, false
        );


        builder.getComponent(DownloadHandler.class).setActionCallback(callback);
        builder.performClick(null, new ClickConfig());

        // Cache states: 1 idle, 2 active, 3 paused, 4 failed, 5 finished, 6 installed, all keyed
        // by the ad's UText. Percentages use long maths, e.g. 30 of 120 bytes gives 3000 / 120 =
        // 25.
        if (callback != null) {
            callback.setDownloadListener(new DownloadEventListener() {
                @Override
                public void onIdle() {
                    DownloadProgressCache.updateProgress(uText, 1, 0);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                    // An update is skipped when the total is zero or negative, which also avoids
                    // dividing by zero.
                    if (totalBytes > 0) {
                        int pct = (int) ((currentBytes * 100L) / totalBytes);
                        DownloadProgressCache.updateProgress(uText, 2, pct);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    DownloadProgressCache.updateProgress(uText, 6, 100);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    DownloadProgressCache.updateProgress(uText, 5, 100);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                    if (totalBytes > 0) {
                        int pct = (int) ((currentBytes * 100L) / totalBytes);
                        DownloadProgressCache.updateProgress(uText, 3, pct);
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                    if (totalBytes > 0) {
                        int pct = (int) ((currentBytes * 100L) / totalBytes);
                        DownloadProgressCache.updateProgress(uText, 4, pct);
                    }
                }
            });
        }

        if (context instanceof AdPageContext) {
            ((AdPageContext) context).setState(2);
        }
    }

    public void setLoadCallback(UgenoLoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * reportStart is sent before rendering, and the express listener is set just before the engine
     * runs. On an error only loadCallback hears the engine's code; the stats event is sent only
     * after a successful render.
     */
    public void renderTemplate(JSONObject tpl, List<ItemModel> comps) {
        playReporter.reportStart();
        engine.setExpressListener((NativeExpressListener) this);
        //得到 ugeno 数据之后渲染视图
        engine.render(tpl, comps, new RenderCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (loadCallback != null) {
                    loadCallback.onFailed(errCode);
                }
            }

            @Override
            public void onRendered(BaseView<View> view) {
                // rootView and contentNode must be set before the hint is built, because the
                // hint's gesture reads contentNode.
                UgenoAdView.this.rootView = view;
                UgenoAdView.this.contentNode = UgenoAdView.getEngine(UgenoAdView.this).getContentNode();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                container.addView(view.getView(), params);//显示gen view
                // setHintShown must run before rendering finishes for the overlay to appear; it is
                // added after the root so that it draws on top at 200 by 200 dp.
                if (isHintShown(UgenoAdView.this)) {
                    FrameLayout.LayoutParams paramsHint = new FrameLayout.LayoutParams(ScreenUtils2.dpToPx(context, 200),
                            ScreenUtils2.dpToPx(context, 200));
                    paramsHint.gravity = Gravity.CENTER;
                    container.addView(UgenoAdView.getHintView(UgenoAdView.this), paramsHint);
                }
                if (loadCallback != null) {
                    loadCallback.onSuccess(view.getView());//自渲染回调 显示以渲染视图
                }
                AdStatsReporter.sendEventWithCallback(adModel, slotId, StringDecoder.decode(new byte[]{}, 194), null);
            }
        });
    }

    public void setRenderer(UgenoRenderer renderer) {
        this.renderer = renderer;
        if (engine != null) {
            engine.setRenderer(this.renderer);
        }
    }

    public void setReadyCallback(ReadyCallback cb) {
        this.listener = cb;
    }

    /**
     * The update runs on TaskExecutor, not on the calling thread.
     */
    public void postUpdate(BaseView root) {
        TaskExecutor.execute(new UpdateRunnable(this, TextCodec.decode(new byte[]{}, 116), root));
    }

    /**
     * Every item gets this view's kind from AdConfig3 in its JSON and the same type code, the hash
     * of a decoded string. Returns null for a null or empty list; if the put fails, that ad is
     * still added without the kind.
     */
    public List<ItemModel> buildComponents(List<AdInfo4> ads) {
        if (ads == null || ads.size() <= 0) return null;
        List<ItemModel> list = new ArrayList();
        for (AdInfo4 ad : ads) {
            ItemModel cmp = new ItemModel();
            JSONObject json = ad.toJson();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 63), AdConfig3.getKind(adModel));
            } catch (JSONException e) {
            }
            cmp.setType(TextCodec.decode(new byte[]{}, 69).hashCode());
            cmp.setData(json);
            list.add(cmp);
        }
        return list;
    }

    /** The list reached its refresh position: the ads of the next fetch are appended to it. */
    public void refreshNextCard(final BaseView list) {
        if (!(list instanceof RecyclerComponent)) {
            return;
        }
        // Uses this ad's getMbJson and request extras; only a successful, non-empty result changes
        // anything.
        AdFetcher.fetch(adModel, adModel.getMbJson(), new AdLoadListener() {
            @Override
            public void onLoaded(boolean success, final List<AdInfo4> ads, boolean isOld) {
                if (success && ads != null && !ads.isEmpty()) {
                    // The count and the list change together on the container's thread, so
                    // getRemainingCount rises by the number appended, e.g. by 3 for three new ads.
                    container.post(() -> {
                        totalCount += ads.size();
                        ((RecyclerComponent) list).appendItems(buildComponents(ads));
                    });
                }
            }
        }, adModel.getRequestExtra());
    }

    public void setExtraParams(Map<String, Object> params) {
        this.extraParams = params;
    }

    /**
     * The constructor registers this listener only when getVJson is non-null, and the same
     * condition is checked again here before the node is made visible.
     */
    @Override
    public void onPreRender(BaseView pre) {
        if (adModel != null && adModel.getVJson() != null) {
            pre.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A node whose content equals a decoded marker acts as a mute toggle for the VideoComponent
     * among its parent's children whose id is a decoded prefix plus getIaValue; the icon is
     * swapped and the click goes no further. Other clicks send the first-click reports once,
     * attach reward records, and then open either the dialog or showAd.
     */
    public void handleClick(AdInfo4 ad, BaseView root) {
        if (TextUtils.equals(root.getContent(), TextCodec.decode(new byte[]{}, 63))) {
            BaseView parent = root.getParentHolder();
            if (parent != null) {
                String index = StringDecoder.decode(new byte[]{}, 191) + ad.getIaValue();
                Object target = parent.findChildById(index);
                if (target instanceof VideoComponent) {
                    VideoComponent viewItem = (VideoComponent) target;
                    // Toggles between muted and unmuted; the icon changes only when the clicked
                    // node is an image widget.
                    if (viewItem.isMute()) {
                        viewItem.setMute(false);
                        if (root instanceof BaseImageWidget) {
                            ((BaseImageWidget) root).setDrawable(AppContexts.getDrawable(context, StringDecoder.decode(new byte[]{}, 120)));
                        }
                    } else {
                        viewItem.setMute(true);
                        if (root instanceof BaseImageWidget) {
                            ((BaseImageWidget) root).setDrawable(AppContexts.getDrawable(context, TextCodec.decode(new byte[]{}, 128)));
                        }
                    }
                }
            }
            return;
        }

        // 首次响应自渲染点击
        if (firstRun) {
            // reportEvent describes this view's adModel and is skipped when UgenoAdHelper disables
            // click reports for it, but the two stats events for the clicked ad are still sent.
            if (! UgenoAdHelper.isClickReportDisabled(adModel)) {
                reportEvent(adModel, extraParams);
            }

            AdStatsReporter.sendEventWithCallback(ad, slotId, StringDecoder.decode(new byte[]{}, 48), null);
            AdStatsReporter.sendEventWithCallback(ad, slotId, TextCodec.decode(new byte[]{}, 241), null);
            firstRun = false;
        }

        // The record is attached before either branch runs, so both the dialog and showAd see it.
        attachRewardInfo(ad);
        // Video play views mark the ad with setJz(1) and give it this view's data source.
        if (this instanceof VideoPlayAdView) {
            ad.setJz(1);
            if (adModel != null) {
                ad.setVoInfo(adModel.getVoInfo());
            }
        }

        // Once the dialog is taken, showAd is not called here; the DeeplinkCallback gets this
        // view, the ad and the node, and the show callback does nothing.
        if (AdDialogPresenter.canShow(ad, true)) {
            AdDialogPresenter presenter = new AdDialogPresenter(ad, context);
            DeeplinkCallback listener = new DeeplinkCallback(this, ad, root);
            presenter.setListener(listener);
            presenter.show(new AdDialogPresenter.ShowCallback() {
                @Override
                public void onDone() {
                }
            });
            return;
        }

        showAd(ad, root);
    }

    /**
     * Each link in the chain must be non-null, and only a record with status 0 or 5 is attached;
     * any other status, e.g. 3, leaves the ad unchanged.
     */
    private void attachRewardInfo(AdInfo4 ad) {
        if (ad == null) return;
        RewardInfo info = ad.getIiInfo();
        if (info == null) return;
        JSONObject rec = info.getRecord();
        if (rec == null) return;

        AdRecord record = AdRecord.fromJson(rec);
        if (record != null && (record.getStatus() == 0 || record.getStatus() == 5)) {
            ad.setAdRecord(record);
        }
    }

    /**
     * A null JSON or a failed parse stops before any report. After the show report, the vendor
     * refresh and the tracking call, the extra event with the click count and the current time is
     * sent only if clicks are not required or at least one click was counted.
     */
    public void onDataReceived(JSONObject json) {
        if (json == null) {
            return;
        }

        AdInfo4 ad = AdParser.parse(json);
        if (ad == null) {
            return;
        }
        String tag = SystemUtils.getTypeName(adModel);
        Map map = new HashMap();
        map.put(StringDecoder.decode(new byte[]{}, 32), clickCounter);
        AdStatsReporter.reportAdShow(ad, tag, map, null);

        VendorStrategy.getInstance().refresh();
        AdTracker.track(adModel != null ? adModel.getSlotType() : 0);

        JSONObject ext = new JSONObject();
        try {
            if (requireClicks && clickCounter.get() == 0) {
                return;
            }

            ext.put(StringDecoder.decode(new byte[]{}, 245), clickCounter);
            ext.put(StringDecoder.decode(new byte[]{}, 124), System.currentTimeMillis());
            AdStatsReporter.sendEventWithJsonAndCallback(ad, tag, TextCodec.decode(new byte[]{}, 172), ext, null);
        } catch (JSONException ignored) {
            Logger2.log( ignored);
        }
    }

    /**
     * Reports a click with no touch data: positions, times, density and count are -1 and the
     * offset limit is -1024, while screen width, density and font scale from the application
     * context fill the slide index, scale and offset. Source is 1 when the SDK manager is enabled,
     * otherwise 2.
     */
    private void reportEvent(AdInfo4 ad, Map<String, Object> extras) {
        if (ad == null) return;

        String tag = SystemUtils.getTypeName(ad);
        int w = ScreenUtils2.getScreenWidth(AppContext.getContext());
        float density = ScreenUtils2.getDensity(AppContext.getContext());
        float fontScale = ScreenUtils2.getFontScale(AppContext.getContext());

        AdInfo2 info = new AdInfo2.Builder()
                .setDownX(-1f)
                .setDownY(-1f)
                .setUpX(-1f)
                .setUpY(-1f)
                .setStartTime(-1L)
                .setEndTime(-1L)
                .setDensity(-1)
                .setCount(-1)
                .setOffsetLimit(-1024)
                .setSource(AdSdkManager.getInstance().isEnabled() ? 1 : 2)
                .setSlideIndex(w)
                .setScale(density)
                .setOffset(fontScale)
                .build();
        String eventTag = TextCodec.decode(new byte[]{}, 100);
        AdStatsReporter.reportAdResult(eventTag, ad, info, tag, true, extras, -1, false);
    }

    public interface ReadyCallback {
        void onReady();
    }
}
