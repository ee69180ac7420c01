/*
 * Shows a full-screen splash ad from the Baidu SDK. A caller passes a slot id and app id to
 * initAndLoadSplash, which starts the SDK config, builds the splash view tree once and asks the
 * SDK to load and render the ad into an inner container. The SDK then reports progress through
 * listener callbacks, which log, report an event tagged with the slot id, and on dismissal,
 * failure or landing-page close call dismiss. The one shared manager is held in a static field.
 */
package ad.fullscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.renririo.BaiduAdapter;
import com.ljs.qsztq.R;
import com.util.text.TextDecoder;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.logging.bus.DimensionUtils.AdReleaser;
import app.config.parse.NoticeBannerManager;
import app.text.crypto.StringDecoder;
import app.util2.AppLog2;
import app.util2.MainHandler;

public class SplashAdManager {

    /**
     * The constructor assigns itself here, so any newly built manager becomes the shared one.
     * getInstance only builds one when none exists yet.
     */
    public static SplashAdManager instance;
    public RelativeLayout adContainer;
    public RelativeLayout splashRoot;

    public SplashAdManager(){
        instance=this;
    }

    /**
     * A static accessor, so the anonymous listener below can read the current container through
     * SplashAdManager.this.
     */
    public static RelativeLayout getAdContainer(SplashAdManager manager){
        return   manager.adContainer   ;
    }

    public static SplashAdManager getInstance(){
        if(instance==null)
            new SplashAdManager();

        return instance;
    }

    public static RelativeLayout getSplashRoot(SplashAdManager manager){
        return   manager.splashRoot;
    }

    /**
     * slotId is final because the listener reports it with every event. apiKey becomes the SDK app
     * id.
     */
    public void initAndLoadSplash(final String slotId,String apiKey,String extra){
        BDAdConfig baiduConfig = new BDAdConfig.Builder()
                .putExtraParam(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 133))
                .putExtraParam(TextDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 203))
                .setAppsid(apiKey)
                .build(AdManager2.getInstance().getApplication());
        // The SDK config is started before the SplashAd is created further down.
        baiduConfig.init();

        // The root is inflated and attached only on the first call, sized with -1 (MATCH_PARENT)
        // in both directions. Later calls reuse the same root.
        if(splashRoot==null){
            splashRoot = (RelativeLayout) View.inflate(AdManager2.getInstance().getContext(),
                    R.layout.jgp,null);
            AdManager2.getInstance().getContainer(TextDecoder.decode(new byte[]{}, 32))
                    .addView(splashRoot,new ViewGroup.LayoutParams(-1,-1));
        }
        // The ad container is looked up again on every call. Each call also adds a further banner
        // view to it before showing both views.
        adContainer=(RelativeLayout)splashRoot.findViewById(R.id.hky);
        adContainer.addView(NoticeBannerManager.getInstance().createBannerView(AdManager2.getInstance().getContext(), false));
        adContainer.setVisibility(View.VISIBLE);
        splashRoot.setVisibility(View.VISIBLE);


        // The ad is requested at a fixed 720x1280, whatever the real screen size.
        int height = 1280;
        int width = 720;
        RequestParameters.Builder requestBuilder = new RequestParameters.Builder()
                .setHeight(height)
                .setWidth(width)
                .addExtra(TextDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 214))
                .addExtra(StringDecoder.decode(new byte[]{}, 43), TextDecoder.decode(new byte[]{}, 247))
                .addExtra(StringDecoder.decode(new byte[]{}, 160), TextDecoder.decode(new byte[]{}, 195))
                .addExtra(TextDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 188));
        // The ad renders into adContainer through loadAndShow, so the container lookup above must
        // run first.
        new SplashAd(AdManager2.getInstance().getContext(), slotId, requestBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onAdClick() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 23));
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 80), AdData.AdEventKeys.click,slotId);
            }

            // Normal end of the ad: it reports dismissed and tears the splash down.
            @Override
            public void onAdDismissed() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 213));
                AdData.reportEvent(StringDecoder.decode(new byte[]{}, 228), AdData.AdEventKeys.dismissed,slotId);
                dismiss();
            }

            @Override
            public void onAdPresent() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 99));
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 59), AdData.AdEventKeys.shown,slotId);
                // Makes the container visible again when the ad appears, in case it was hidden
                // since setup.
                getAdContainer(SplashAdManager.this).setVisibility(View.VISIBLE);
            }

            // A load failure reports the error text to the log, then removes the splash so the app
            // is not left behind an empty screen.
            @Override
            public void onAdFailed(String error) {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 19) + error);
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 233), AdData.AdEventKeys.failed,slotId);
                dismiss();
            }

            // Closing the ad's landing page counts as a dismissal and also tears the splash down.
            @Override
            public void onLpClosed() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 215));
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 13), AdData.AdEventKeys.dismissed,slotId);
                dismiss();
            }

            // The cache result callbacks take no action.
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onADLoaded() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 16));
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 135), AdData.AdEventKeys.loaded,slotId);
            }

            @Override
            public void onAdExposed() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 60));
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 225), AdData.AdEventKeys.shown,slotId);
            }

            // A skip only logs and reports. Teardown is left to the other callbacks.
            @Override
            public void onAdSkip() {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 39));
                AdData.reportEvent(StringDecoder.decode(new byte[]{}, 142), AdData.AdEventKeys.dismissed,slotId);
            }

        }).loadAndShow(adContainer);
    }


    // Releases the splash root view on the main thread.
    public void dismiss(){
        // Posting defers release until the main thread runs it, so dismiss can be called from SDK
        // callbacks on any thread.
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // The root is checked when the runnable runs, not when it is posted. It stays null
                // if initAndLoadSplash never ran.
                if(getSplashRoot(SplashAdManager.this)!=null)
                    AdReleaser.release(getSplashRoot(SplashAdManager.this));
            }
        });
    }

}
