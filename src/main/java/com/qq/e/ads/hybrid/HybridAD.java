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

    public CountDownLatch latch = new CountDownLatch(1);

    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.setting = setting;
        this.listener = listener;
        a(context, StringDecoder.decode(new byte[]{}, 125));
    }

    @Override
    public HADI a(Context context, POFactory poFactory, String posId, String userId,
                  String clickTrackUrl) {
        return poFactory.getHybridAD(setting, listener);
    }

    @Override
    public void a(HADI adObject) {
        latch.countDown();
    }

    @Override
    public void b(int errorCode) {
        if (this.listener != null) {
            this.listener.onError(AdErrorConvertor.formatErrorCode(errorCode));
        }
        latch.countDown();
    }

    @Override
    public void loadUrl(final String url) {
        if (!a()) {
            return;
        }
        if (b()) {
            Object delegate = this.a_4;
            if (delegate != null) {
                ((HADI) delegate).loadUrl(url);
            } else {
                a(StringDecoder.decode(new byte[]{}, 38));
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Wait for the ad to finish loading before forwarding the URL
                        latch.await(30, TimeUnit.SECONDS);
                        if (b() && a_4 != null) {
                            ((HADI) a_4).loadUrl(url);
                        } else {
                            GDTLogger.e(StringDecoder.decode(new byte[]{}, 186));
                            a(2001);
                        }
                    } catch (InterruptedException e) {
                        GDTLogger.e(StringDecoder.decode(new byte[]{}, 1));
                        a(2001);
                    }
                }
            }).start();
        }
    }
}
