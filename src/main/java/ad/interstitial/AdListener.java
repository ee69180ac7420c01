/*
 * Receives the ad SDK's native express callbacks for one AdData request and moves it from load
 * through render and bidding to display and close. The loader creates one listener per request.
 * onADLoaded takes the first returned view, stores it in the loader's view map under the request
 * id, records its price and starts rendering. onRenderSuccess then hands the view to the AdConfig
 * and either waits for a bid result or shows the ad at once. The stored view stays in the map
 * until RegisterCallback or NativeExpressLoader.release removes it, so both depend on onADLoaded
 * having run first.
 */
package ad.interstitial;

import android.text.TextUtils;

import com.util.codec.TextDecoder;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import app.ads.view.NativeAdViewHelper;
import app.util2.AppLog2;

public class AdListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Public so that RegisterCallback, ExpressBidCallback and MediaListener can reach the loader,
     * the request data and the config through this listener.
     */
    public final NativeExpressLoader loader;
    public final AdData adData;
    public final AdConfig config;


    public AdListener(NativeExpressLoader loader, AdData adData, AdConfig config) {
        this.loader = loader;
        this.adData = adData;
        this.config = config;
    }

    @Override
    public void onADClicked(NativeExpressADView ad) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 246), app.text.crypto.StringDecoder.decode(new byte[]{}, 195));
        adData.handleClick();
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 130), TextDecoder.decode(new byte[]{}, 143));
        // Only ads of one particular type get handleClose, but every type is then removed from the
        // manager and recycled, so handleClose runs while adData is still intact.
        if (adData.getType().equals(TextDecoder.decode(new byte[]{}, 122))) {
            adData.handleClose();
        }
        AdManager2.getInstance().removeAd(adData);
        adData.recycle();
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 149), TextDecoder.decode(new byte[]{}, 32));
        // Exposure is marked before the records gathered in onADLoaded are uploaded.
        adData.onExposed();
        ReportManager.uploadRecords(adData);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView ad) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 146), TextDecoder.decode(new byte[]{}, 131));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 20) + adData.getRequestId());

        // The request is marked loaded even when the list is empty; the else branch then turns
        // that case into a load failure.
        adData.onLoaded();

        if (adList.size() > 0) {
            // Only the first view is used, because the loader asks for a single ad.
            NativeExpressADView expressADView = adList.get(0);
            if (expressADView != null && expressADView.getExtraInfo() != null && !TextUtils.isEmpty((String) expressADView.getExtraInfo().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 19)))) {
                adData.putExtra(TextDecoder.decode(new byte[]{}, 7), (String) expressADView.getExtraInfo().get(TextDecoder.decode(new byte[]{}, 74)));
            }
            // Keyed by request id so RegisterCallback and release can find the view later; a
            // second load with the same id replaces the earlier view.
            loader.getViews().put(adData.getRequestId(), expressADView);

            if (expressADView != null) {
                String apkUrl = expressADView.getApkInfoUrl();
                AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 56), app.text.crypto.StringDecoder.decode(new byte[]{}, 126) + apkUrl);
                // For bidding requests the recorded price is the view's own eCPM, otherwise the
                // preset eCPM; both are turned into strings.
                ReportManager.collectRecord(adData, apkUrl, adData.isBidding() ? expressADView.getECPM() + "" : adData.getEcpm() + "");
            }
            assert expressADView != null;
            // Pattern type 2 gets video preloading and a MediaListener, which logs playback events
            // and reports video errors.
            if (expressADView.getBoundData().getAdPatternType() == 2) {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 68), app.text.crypto.StringDecoder.decode(new byte[]{}, 76) + adData.getRequestId());
                expressADView.preloadVideo();
                // 代理监听视频变化
                expressADView.setMediaListener(new MediaListener(this));
            }

            // Rendering ends in onRenderSuccess or onRenderFail.
            expressADView.render();
        } else {
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 28), app.text.crypto.StringDecoder.decode(new byte[]{}, 221));
            adData.loadFailed("", TextDecoder.decode(new byte[]{}, 252));
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 73), TextDecoder.decode(new byte[]{}, 6));
        adData.loadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 189), app.text.crypto.StringDecoder.decode(new byte[]{}, 98));
        adData.loadFailed("", app.text.crypto.StringDecoder.decode(new byte[]{}, 243));
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView adView) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 188), TextDecoder.decode(new byte[]{}, 5) + adView.getHeight());

        // The view is sized and placed in the config. The RegisterCallback makes attaching it to a
        // container send the win notice and measure the container.
        NativeAdViewHelper.adjustExpressSize(config, adView);
        config.setNativeView(adView);
        config.setRegistrar(new RegisterCallback(this, adView));

        // A later native close destroys this view.
        adData.setCloseCallback(new AdData.NativeCloseCallback() {
            @Override
            public void nativeClose() {
                adView.destroy();
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 148), app.text.crypto.StringDecoder.decode(new byte[]{}, 46));
            }
        });

        // Bidding requests are not shown here: ExpressBidCallback shows the ad on a win and sends
        // a loss notice on a failure.
        if (adData.isBidding()) {
            adData.setBidCallback(new ExpressBidCallback(this, adView));
            // An eCPM of -1 fails the request before any price is set, even though the bid
            // callback is already attached.
            if (adView.getECPM() == -1) {
                adData.loadFailed("", TextDecoder.decode(new byte[]{}, 211));
                return;
            }
            adData.setEcpm(adView.getECPM());
        } else {
            adData.showAd(config);
        }
    }
}
