/*
 * Receives the SDK's answer to an express draw ad request and turns the first returned ad into a
 * rendered, observable ad for one AdData. On error it reports failure, with the numeric code as a
 * string. On success it reports load success, builds an AdConfig, copies an optional media extra,
 * installs video and interaction listeners, and then starts rendering. The outcome of the render
 * arrives in ExpressInteractionListener.
 */
package ad.fullscreen2;

import android.text.TextUtils;
import android.util.Log;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import app.util2.AppLog2;
import adsdk.strings.codec.core.impl.TextDecoder;

import com.stringcodec.runtime.util.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 广告加载监听器
 */
public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        /**
         * Shared with ExpressInteractionListener, which reads it to report clicks, shows and
         * readiness.
         */
        public final AdData adData;

        public ExpressLoadListener(ExpressDrawAdLoader expressDrawAdLoader, AdData adData) {
            this.adData = adData;
        }

        @Override
        public void onError(int code, String message) {
            AppLog2.logDebugStack(HeadlineAdapter.TAG,
                    StringDecoder.decode(new byte[]{}, 94) + message);
            // The code becomes a string by concatenation, so 40001 is passed on as "40001".
            adData.onLoadFailed("" + code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list only logs and returns, so neither success nor failure reaches
            // adData in that case.
            if (ads == null || ads.isEmpty()) {
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 17));
                return;
            }
            AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 172));
            adData.onLoadSuccess();

            AdConfig adConfig = new AdConfig(AdManager2.getInstance().getApplication(), adData);
            adConfig.setPlacement(StringDecoder.decode(new byte[]{}, 172));
            // Only the first ad is used; the slot asks for one, and any other ads in the list are
            // ignored.
            TTNativeExpressAd ttExpressAd = ads.get(0);
            if (ttExpressAd != null && ttExpressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ttExpressAd
                    .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 108)))) {
                String extraValue = (String) ttExpressAd.getMediaExtraInfo()
                        .get(StringDecoder.decode(new byte[]{}, 92));
                adData.putExtra(StringDecoder.decode(new byte[]{}, 155), extraValue);
            }
            // 设置视频播放监听
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoAdStartPlay() {
                }

                @Override
                public void onVideoAdPaused() {
                }

                @Override
                public void onVideoAdContinuePlay() {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(int error, int extra) {

                }

                @Override
                public void onVideoAdComplete() {
                }

                @Override
                public void onClickRetry() {
                    Log.d(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 50));
                }
            });
            // The listeners are set before render() so that the interaction listener is already in
            // place when render results are reported.
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, adConfig, ttExpressAd));
            ttExpressAd.render();      // 调用render开始渲染广告
        }
    }
