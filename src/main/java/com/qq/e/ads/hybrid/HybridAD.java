/*
 * Wraps a hybrid ad delegate obtained from POFactory and holds back URL loads until loading
 * settles. The constructor stores the setting and listener, then calls loadAd. createAd builds the
 * delegate from those fields. onAdLoaded and onError both release a one-shot latch. loadUrl
 * forwards at once when the ad is loaded; otherwise a background thread waits up to 30 seconds,
 * then forwards the URL or dispatches error 2001.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.strings.codec.runtime.StringDecoder;
import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HybridAD extends AbstractAD<HADI> implements HADI {

    public HybridADSetting setting;
    public HybridADListener listener;

    /**
     * Count of one, so the first success or failure frees every waiter; any later countDown has no
     * effect.
     */
    public CountDownLatch latch = new CountDownLatch(1);

    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.setting = setting;
        this.listener = listener;
        loadAd(context, StringDecoder.decode(new byte[]{}, 125));
    }

    @Override
    public HADI createAd(Context context, POFactory poFactory, String posId, String userId,
                  String clickTrackUrl) {
        return poFactory.getHybridAD(setting, listener);
    }

    @Override
    public void onAdLoaded(HADI adObject) {
        latch.countDown();
    }

    @Override
    public void onError(int errorCode) {
        if (this.listener != null) {
            this.listener.onError(AdErrorConvertor.formatErrorCode(errorCode));
        }
        // Releasing here too wakes a waiting loadUrl thread early; it then finds the ad not loaded
        // and reports 2001 instead of sleeping the full 30 seconds.
        latch.countDown();
    }

    @Override
    public void loadUrl(final String url) {
        if (!isReady()) {
            return;
        }
        if (checkLoaded()) {
            Object delegate = this.adObject;
            if (delegate != null) {
                ((HADI) delegate).loadUrl(url);
            } else {
                logError(StringDecoder.decode(new byte[]{}, 38));
            }
        } else {
            // Waiting runs off the caller's thread, so loadUrl returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Wait for the ad to finish loading before forwarding the URL
                        latch.await(30, TimeUnit.SECONDS);
                        // The await result is ignored, so on timeout or error this state check
                        // alone decides.
                        if (checkLoaded() && adObject != null) {
                            ((HADI) adObject).loadUrl(url);
                        } else {
                            GDTLogger.e(StringDecoder.decode(new byte[]{}, 186));
                            dispatchError(2001);
                        }
                    } catch (InterruptedException e) {
                        GDTLogger.e(StringDecoder.decode(new byte[]{}, 1));
                        dispatchError(2001);
                    }
                }
            }).start();
        }
    }
}
