package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.component.splash.countdown.qv;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

/**
 * The splash's view: the ad's image over the screen, the countdown that is also the skip button (top end) and the
 * ad logo (bottom start).
 */
public class TsView extends FrameLayout {
    private final ImageView imageView;
    private final qv countDownView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TsView(Context context, String slotId, AdInfo4 ad) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = ScreenUtils2.dp2px(context, 8);
        countDownView = new qv(context);
        countDownView.getView().setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams skipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipLp.setMargins(pad, pad * 3, pad, pad);
        addView(countDownView.getView(), skipLp);
        TextView adLogo = new TextView(context);
        adLogo.setText("AD");
        adLogo.setTextColor(Color.WHITE);
        adLogo.setBackgroundColor(0x66000000);
        LayoutParams logoLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        logoLp.setMargins(pad, pad, pad, pad);
        addView(adLogo, logoLp);
    }

    /** Shows the ad: its first image, fetched off the main thread. */
    public void vf(AdInfo4 ad) {
        final String url = ad == null || ad.getImageList().isEmpty() ? null : ad.getImageList().get(0).getUrl();
        if (url == null) {
            return;
        }
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = NetworkFactory.loadBitmap(url);
            if (bitmap != null) {
                main.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }

    public qv getCountDownView() {
        return countDownView;
    }

    public void setCountDownTime(int seconds) {
        countDownView.setCountDownTime(seconds);
    }

    public void setSkipListener(View.OnClickListener listener) {
        countDownView.getView().setOnClickListener(listener);
    }
}
