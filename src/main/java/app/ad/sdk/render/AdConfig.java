/*
 * Holds what a network's agent fills in. Each text setter turns null into an empty string, and the
 * text fields start empty, so their getters never return null. imageUrls is never null either.
 * Many accessors are second names for one field (getHeadline, getSubtitle, getCallToAction,
 * setCreativeView and others), so a write through one name is seen through all of them. bindView
 * passes the app's view first to the register listener and then to the registrar. destroy drops
 * the network object and views and releases the AdData.
 */
package app.ad.sdk.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.request.AdRequest;

/**
 * A self-rendered ad as a network's agent fills it in (title, description, call to action, icon, images,
 * logo, the network's media or express view) for the app's ad views to render; binding the rendered view
 * hands it to the network's registrar so that the network counts its impressions and clicks.
 */
public class AdConfig extends AdRequest {

    /** Told how the ad's video plays; set by a view that shows the video. */
    public interface VideoCallback {
        void onVideoLoad();

        void onVideoError(int code, String message);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    /** Reports an ad's interaction events to the network's tracker, when there is one. */
    public interface Tracker {
        boolean isAvailable();

        void reportEvent(String event, String value);

        void flush();
    }

    /**
     * Fixed at construction; every other field is set afterwards through setters.
     */
    private final Context context;
    /**
     * Untyped so that any network's own ad class fits. getAdInfo and getRequestInfo both return
     * it.
     */
    private Object nativeAd;
    private String title = "";
    private String description = "";
    private String buttonText = "";
    private String iconUrl = "";
    private String source = "";
    private String placement = "";
    private String layoutId = "";
    private String renderType = "";
    private String materialType = "";
    /**
     * setImageUrls copies the caller's list, but getImageUrls hands out this list itself, so a
     * caller that adds to the returned list changes the ad. ImagePreloader copies it before adding
     * the icon.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * getLogoBitmap and getIconBitmap both read this one bitmap.
     */
    private Bitmap logo;
    /**
     * getImageBitmap and getMediaBitmap both read this bitmap.
     */
    private Bitmap imageBitmap;
    /**
     * Written by setAdView and by its three other names. getMediaView falls back to it.
     */
    private View adView;
    private View videoView;
    private AdRegistrar registrar;
    /**
     * Told in bindView before the registrar, and told even when the binder is null.
     */
    private AdRegisterListener registerListener;
    private DownloadProgressListener downloadListener;
    private VideoCallback videoCallback;
    private Tracker tracker;

    public AdConfig(Context context, AdData adData) {
        super(adData);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The network's own ad object that this one wraps. */
    public void bindAd(Object ad) {
        nativeAd = ad;
    }

    public void setAd(Object ad) {
        bindAd(ad);
    }

    public Object getAdInfo() {
        return nativeAd;
    }

    public Object getRequestInfo() {
        return nativeAd;
    }

    // ---- content ---------------------------------------------------------------------------------------

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title != null ? title : "";
    }

    public String getHeadline() {
        return getTitle();
    }

    public String getAdvertiser() {
        return getSource();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description != null ? description : "";
    }

    public void setDesc(String description) {
        setDescription(description);
    }

    public String getDescriptionValue() {
        return getDescription();
    }

    public String getSubtitle() {
        return getDescription();
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String text) {
        buttonText = text != null ? text : "";
    }

    public String getActionText() {
        return getButtonText();
    }

    public void setActionText(String text) {
        setButtonText(text);
    }

    public String getCallToAction() {
        return getButtonText();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String url) {
        iconUrl = url != null ? url : "";
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source != null ? source : "";
    }

    public String getAdLabel() {
        return getSource();
    }

    public String getLogoText() {
        return getSource();
    }

    public void setPlacement(String placement) {
        this.placement = placement != null ? placement : "";
    }

    public String getPlacement() {
        return placement;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId != null ? layoutId : "";
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType != null ? renderType : "";
    }

    public String getRenderContent() {
        return renderType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType != null ? materialType : "";
    }

    public String getMaterialType() {
        return materialType;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> urls) {
        // Copies the list, so later changes to the caller's list don't reach the ad. A null list
        // gives an empty one.
        imageUrls = urls != null ? new ArrayList<>(urls) : new ArrayList<>();
    }

    /** The first image of the ad, or its icon when it has none. */
    public String getImageUrl() {
        // Example: with URLs [a, b] this returns a; with none it returns the icon URL, which is
        // empty when no icon was set.
        return imageUrls.isEmpty() ? iconUrl : imageUrls.get(0);
    }

    public Bitmap getLogoBitmap() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public Bitmap getIconBitmap() {
        // Returns the logo bitmap, because there is no separate icon bitmap field.
        return logo;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    public Bitmap getMediaBitmap() {
        return imageBitmap;
    }

    // ---- the network's views ---------------------------------------------------------------------------

    /** The view that the network rendered itself (express ads). */
    public View getAdView() {
        return adView;
    }

    public void setAdView(View view) {
        adView = view;
    }

    public void setCreativeView(View view) {
        setAdView(view);
    }

    public void setNativeView(View view) {
        setAdView(view);
    }

    public void attachView(View view) {
        setAdView(view);
    }

    /** The network's media (video) view, or its rendered view when there is no video. */
    public View getMediaView() {
        // Example: an express ad with no video view set returns its rendered view; when both are
        // unset the result is null.
        return videoView != null ? videoView : adView;
    }

    public void setVideoView(View view) {
        videoView = view;
    }

    // ---- registration ----------------------------------------------------------------------------------

    public void setRegistrar(AdRegistrar registrar) {
        this.registrar = registrar;
    }

    public void setRegisterListener(AdRegisterListener listener) {
        registerListener = listener;
    }

    /** The app's view of the ad is bound: the network learns its views. */
    public void bindView(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (registerListener != null) {
            registerListener.registerAd(binder, clickViews, params);
        }
        // The registrar needs a ViewGroup root, so a null binder, or one whose view is a plain
        // View, is not registered with it. One bind can reach both the listener and the registrar.
        if (registrar != null && binder != null && binder.getView() instanceof ViewGroup) {
            registrar.registerAd((ViewGroup) binder.getView(), clickViews, params);
        }
    }

    public void registerClickViews(ViewGroup root, List<View> clickViews, ViewGroup.LayoutParams params) {
        if (registrar != null) {
            // LayoutParams of any other type are not cast; the registrar gets null for them.
            registrar.registerAd(root, clickViews,
                    params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params : null);
        }
    }

    public void setDownloadListener(DownloadProgressListener listener) {
        downloadListener = listener;
    }

    /**
     * Despite the name, this replaces any earlier listener, because all three setters write one
     * field.
     */
    public void addDownloadListener(DownloadProgressListener listener) {
        setDownloadListener(listener);
    }

    public void setProgressListener(DownloadProgressListener listener) {
        setDownloadListener(listener);
    }

    public DownloadProgressListener getDownloadCallback() {
        return downloadListener;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public Tracker getTracker() {
        return tracker;
    }

    /** Releases the ad: the network's object is let go with the ad's own close callback. */
    public void destroy() {
        // Only the network object and the two views are cleared here; the text, bitmaps, registrar
        // and listeners keep their values.
        nativeAd = null;
        adView = null;
        videoView = null;
        // adData is inherited, and release runs only when it is not null.
        if (adData != null) {
            adData.release();
        }
    }
}
