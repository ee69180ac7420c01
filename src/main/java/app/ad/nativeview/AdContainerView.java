/*
 * Base FrameLayout for a native ad that takes its ad data from a config wrapper when constructed
 * and leaves view setup, binding and rendering to subclasses through abstract hooks. The
 * constructors call initAdViews only when the wrapper carries ad data. showAd calls renderAd only
 * after checking that data exists and the view has no parent. closeAd(int) tears down the
 * animation, child views and bitmap; with status 1 it also notifies the close listener, reports
 * close tracking, recycles the ad data and destroys the wrapper. onClick uses the device source
 * and remote configuration to decide whether to post a delayed mode update to the native ad
 * bridge.
 */
package app.ad.nativeview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.device.info.DeviceInfoHelper;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.render.AdConfig;
import app.ad.sdk.render.ViewBinder;

import ad.adapter.AdData;
import ad.adapter.NativeAdBridge;
import ad.adapter.ViewClickListener;
import app.cache.ui.AdReleaser;
import app.config.parse.RemoteConfig;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.MainHandler;
import app.text.codec.core.impl.TextDecoder;

import org.json.JSONObject;

public abstract class AdContainerView extends FrameLayout implements AdInteraction {

    /**
     * Null until the constructor finds data in the wrapper, and cleared again by closeAd(1);
     * showAd refuses to render while it is null.
     */
    public AdData adData;
    public List<AdData> ads;
    public List<AdConfig> adItems;
    public ViewBinder.AdViewBuilder registeredView;
    public Bitmap bitmap;
    public Animator animator;
    public AdConfig adWrapper;
    /**
     * Set through setOnCloseListener and called at most once per closeAd(1), which then clears it.
     */
    public FeeInfo closeListener;
    public List<View> childViews = new ArrayList<>();
    public boolean closing;

    public AdContainerView(@NonNull Context context, AdConfig wrapper) {
        this(context, null, wrapper);
    }

    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, AdConfig wrapper) {
        this(context, attrs, 0, wrapper);
    }

    /**
     * initAdViews runs from this constructor, before any subclass constructor body or subclass
     * field initializer, so subclass fields are still at their default values when it runs.
     */
    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdConfig wrapper) {
        super(context, attrs, defStyleAttr);
        adWrapper = wrapper;
        if (adWrapper != null && adWrapper.getAdData() != null) {
            adData = adWrapper.getAdData();
            initAdViews();
        }
    }

    @Override
    public void closeAd() {
        // Delegates with status 1, the full teardown that includes listener notification, tracking
        // and wrapper destruction.
        closeAd(1);
    }

    /**
     * Any status other than 1 only clears the animation, views and bitmap, and leaves adData, the
     * listener and the wrapper in place.
     */
    public void closeAd(final int status) {
        // Each stage has its own try block, so an exception in one stage does not skip the stages
        // after it.
        try {
            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }
        } catch (Exception e) {
            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 21), e);
        }

        try {
            removeAllViews();
            AdReleaser.release(this);
            this.childViews.clear();
        } catch (Exception e) {
            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 239), TextDecoder.decode(new byte[]{}, 106), e);
        }

        // Only the reference is dropped; the bitmap itself is not recycled here.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap = null;
        }

        if (status == 1) {
            try {
                // The listener is notified before tracking and recycling, so adData is still set
                // while it runs.
                if (closeListener != null)
                    closeListener.onClose();
                if (adData != null) {
                    // A mode of -1 reports the close, dismiss and complete events one by one, each
                    // with its own tracking URLs; any other mode leaves this to trackClose.
                    if (adData.getMode() != -1) {
                        adData.trackClose();
                    } else {
                        // No mode set: report each close event separately
                        AdData.reportEvent(adData.getTrackingUrls(StringDecoder.decode(new byte[]{}, 106)),AdData.AdEventKeys.CLOSE, adData.getTrackingParams());
                        AdData.reportEvent(adData.getTrackingUrls(StringDecoder.decode(new byte[]{}, 155)),AdData.AdEventKeys.DISMISS, adData.getTrackingParams());
                        AdData.reportEvent(adData.getTrackingUrls(TextDecoder.decode(new byte[]{}, 12)),AdData.AdEventKeys.COMPLETE, adData.getTrackingParams());
                    }
                    // Recycling comes after reporting, because the reports read the tracking URLs
                    // and parameters from adData.
                    adData.recycle();
                }
            } catch (Exception e) {
                AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 250), e);
            }

            try {
                // All references are nulled, so a second closeAd(1) skips notification and
                // tracking.
                if (adWrapper != null) {
                    adWrapper.destroy();
                    adWrapper = null;
                }
                closeListener = null;
                registeredView = null;
                adData = null;
            } catch (Exception e) {
                AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 18), e);
            }
        }
    }

    /**
     * Always returns true here; subclasses may override it.
     */
    public boolean updateNatAdCoordinates() {
        return true;
    }

    @Override
    public void onClick() {
        // Everything is inside one Throwable catch, so a null adData throws at getConfigMap and
        // the click is silently ignored.
        try {
            String channel = DeviceInfoHelper.resolveSource();
            ArrayMap<String, String> remoteConfigInfo = adData.getConfigMap();
            // The flag stays false when the config map is null or empty, and becomes true only
            // when the keyed entry equals the fixed value.
            boolean highECPMConfigValue = false;
            if (remoteConfigInfo != null && remoteConfigInfo.size() > 0) {
                highECPMConfigValue = TextUtils.equals(remoteConfigInfo.get(TextDecoder.decode(new byte[]{}, 137)), StringDecoder.decode(new byte[]{}, 225));
            }
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 65) + highECPMConfigValue);
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 189) + channel);
            boolean shouldOpenPlayStore;
            // A matching channel defers the decision to the remote click config
            if (!TextUtils.isEmpty(channel) && channel.contains(StringDecoder.decode(new byte[]{}, 135)) && !highECPMConfigValue) {
                shouldOpenPlayStore = false;
                RemoteConfig configModel = SdkManager.sharedInstance().getConfigModel();
                if (configModel != null) {
                    String clickJumpConfig = configModel.getRawJson();
                    if (!TextUtils.isEmpty(clickJumpConfig)) {
                    // Malformed JSON throws JSONException, which the outer catch swallows, so no
                    // update is posted.
                    JSONObject jsonObject = new JSONObject(clickJumpConfig);
                    int mState = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 156));
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{},
                            201) + mState);
                    if (mState == 1) {
                        shouldOpenPlayStore = true;
                    } else {
                        shouldOpenPlayStore = false;
                    }
                    }
                }
            } else {
                shouldOpenPlayStore = true;
            }
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 254), StringDecoder
                    .decode(new byte[]{}, 221) + shouldOpenPlayStore);
            if (shouldOpenPlayStore) {
                // The update runs 500 ms later, so adData is checked again, because closeAd may
                // have cleared it in the meantime.
                MainHandler.postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adData != null)
                                NativeAdBridge.getInstance().setMode(adData.getMode());
                        } catch (Throwable e) {
                            e.printStackTrace();
                            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 238), StringDecoder
                                    .decode(new byte[]{}, 1) + e);
                        }
                    }
                }, 500L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching only calls the superclass and does not close or release the ad.
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(FeeInfo listener) {
        // Holds a single listener, and a later call replaces the earlier one.
        closeListener = listener;
    }

    @Override
    public void showAd(ViewClickListener listener) {
        if (this.adData == null) {
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 238
            ));
            return;
        }
        // A view that already has a parent cannot be added to another one, so an error is reported
        // through adData and rendering is skipped.
        if (getParent() != null) {
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 209), TextDecoder.decode(new byte[]{}, 2) + this);
            adData.reportError(TextDecoder.decode(new byte[]{}, 189), TextDecoder.decode(new byte[]{},
                    234), "", "");
            return;
        }

        renderAd(listener);
    }

    public abstract void setMediaViewParams(View iconView);

    public abstract void setImageViewParams(Bitmap bitmap);

    /**
     * Called only by showAd, after the data and parent checks have passed.
     */
    public abstract void renderAd(ViewClickListener listener);

    public abstract void registerView(ViewBinder viewBinder);

    public abstract void bindAdData(ViewClickListener listener, String adChoice);

    public abstract boolean isAdLoaded();

    public abstract void setAdResources(ViewClickListener listener);

    /**
     * Called from the constructor only when the wrapper supplies non-null ad data.
     */
    public abstract void initAdViews();

    public abstract String getAdUnitId();

}
