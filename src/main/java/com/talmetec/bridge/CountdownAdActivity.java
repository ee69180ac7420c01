/*
 * Shows one ad, chosen by an integer id from the launching intent, and keeps the user on it for a
 * 15-second countdown before a close button appears. onCreate looks up the ad's config through
 * NativeAdBridge and builds an ImageAdView2 from it. It then binds the views and starts the ad,
 * whose callback puts the ad view and a bottom view into two containers. The close button closes
 * the ad, releases the AdManager2 entry for the same id and finishes; the back button is ignored.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ljs.qsztq.R;

import app.text.crypto.codec.strings.StringDecoder;
import app.util2.AppLog2;
import app.util2.MainHandler;
import ad.adapter.AdManager2;
import ad.adapter.NativeAdBridge;
import ad.adapter.ViewClickListener;
import ad.banner.view.ImageAdView2;
import app.ad.sdk.render.ViewBinder;
import app.ad.sdk.render.AdConfig;

public class CountdownAdActivity extends Activity {
    private LinearLayout adContainer;
    private LinearLayout bottomContainer;
    private ImageAdView2 adManager;
    private CountdownCircleView countdownView;
    private ImageView closeButton;
    private int adId;
    private AdConfig adItem;
    private static final String TAG = CountdownAdActivity.class.getSimpleName();
    public ViewBinder.AdViewBuilder adListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebugStack(TAG, StringDecoder.decode(new byte[]{}, '\276'));
        this.setContentView(R.layout.sa5);
        // -1 means the extra is absent, so the activity finishes before any view lookup or ad
        // work.
        adId = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 147), -1);
        if (adId == -1) {
            AppLog2.logDebugStack(TAG, StringDecoder.decode(new byte[]{}, 29));
            finish();
            return;
        }
        // The config fetched for adId is cast to AdConfig and handed to the ImageAdView2, which
        // renders from it.
        adItem = (AdConfig) NativeAdBridge.getInstance().getAdInfo(adId);
        adManager = new ImageAdView2(this, adItem);
        // Views are bound before showAd and startCountdown because both the ad callback and the
        // countdown use these fields.
        adContainer = findViewById(R.id.chj);
        bottomContainer = findViewById(R.id.tl2);
        countdownView = findViewById(R.id.i7e);
        closeButton = findViewById(R.id.shq);
        //执行业务
        adManager.showAd(new ViewClickListener() {
            @Override
            public void onViewClick(View adView, String dismissCode) {
                // 获取adView的LayoutParams
                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();

                // 如果layoutParams为null，则设置默认的LayoutParams
                if (layoutParams == null) {
                    // Without existing params the view falls back to match_parent on both axes, so
                    // it fills the container.
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                // 设置adView的LayoutParams
                adView.setLayoutParams(layoutParams);

                // 清空adContainer中的所有子视图，然后添加adView
                adContainer.removeAllViews();
                adContainer.addView(adView);
                bottomContainer.removeAllViews();
                // The bottom container follows the same replace rule with the manager's bottom
                // view.
                bottomContainer.addView(adManager.getBottomView());
            }

            @Override
            public Activity getActivity() {
                return CountdownAdActivity.this;
            }
        });
        // The countdown starts right after showAd, whether or not the callback has delivered a
        // view yet.
        startCountdown();
    }

    /**
     * The close-button reveal on MainHandler and the circle's timer both last 15000 ms, so the
     * button appears about when the ring finishes.
     */
    private void startCountdown() {
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                // 显示关闭按钮
                closeButton.setVisibility(View.VISIBLE);
                // 隐藏倒计时
                countdownView.setVisibility(View.GONE);
            }

        }, 15 * 1000);
        countdownView.setVisibility(View.VISIBLE);
        // post defers the setup until the view is attached, and setTimeLength must run before
        // start because start divides by the stored length.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                long timeLengthMillis = 15 * 1000;
                countdownView.setTimeLength(timeLengthMillis);
                // The argument is elapsed milliseconds, not seconds: with a 15000 ms length and 15
                // passed, the timer runs 14985 ms.
                countdownView.start(15);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // After the first successful click adManager is null, so later clicks do
                    // nothing.
                    if (adManager != null) {
                        adManager.closeAd();
                        // The AdManager2 entry is looked up by the same adId that selected the
                        // config.
                        AdManager2.getInstance().getAd(adId).release();
                        adManager = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The empty override keeps the back button from closing the screen, leaving the close button
     * as the normal exit.
     */
    @Override
    public void onBackPressed() {

    }
}
