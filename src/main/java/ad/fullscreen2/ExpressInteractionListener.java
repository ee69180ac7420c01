/*
 * Relays interaction and render events for one rendered express ad back to the AdData of the
 * ExpressLoadListener that created it. Clicks and shows are forwarded directly. A successful
 * render records the rendered size in the AdData extras, binds the view to the AdConfig, and only
 * then reports the ad as ready. Render failures are ignored.
 */
package ad.fullscreen2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import adsdk.strings.codec.core.impl.TextDecoder;

import com.stringcodec.runtime.util.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final AdConfig adConfig;
    public final TTNativeExpressAd expressAd;
    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener loadListener, AdConfig adConfig, TTNativeExpressAd expressAd) {
        this.loadListener = loadListener;
        this.adConfig = adConfig;
        this.expressAd = expressAd;
    }


    @Override
    public void onAdClicked(View view, int type) {
        loadListener.adData.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.adData.onShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(final View view, float width, float height) {
        // 渲染成功，记录尺寸并绑定视图
        Log.d(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 120) + width
                + TextDecoder.decode(new byte[]{}, 238) + height);
        // Width and height are stored as strings in the extras map, so a width of 360.0 becomes
        // "360.0".
        java.util.Map<String, String> extra = loadListener.adData.getExtras();
        extra.put(TextDecoder.decode(new byte[]{}, 84), String.valueOf(width));
        extra.put(StringDecoder.decode(new byte[]{}, 239), String.valueOf(height));
        adConfig.attachView(view);
        // The registrar registers nothing, so no extra clickable views are wired up here.
        adConfig.setRegistrar(new AdRequest.AdRegistrar() {
            @Override
            public void registerAd(ViewGroup viewGroup, List<View> clickableViews, FrameLayout.LayoutParams params) {
            }
        });
        // Copies a media-extra value into the AdData only when the ad, its extra-info map and the
        // checked entry are all present and non-empty.
        if (expressAd != null && expressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) expressAd
                .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 159)))) {
            String extraValue = (String) expressAd.getMediaExtraInfo()
                    .get(StringDecoder.decode(new byte[]{}, 188));
            loadListener.adData.putExtra(StringDecoder.decode(new byte[]{}, 149), extraValue);
        }
        // Readiness is signalled last, so the size extras and the attached view are already in
        // place when the config is handed on.
        loadListener.adData.onAdReady(adConfig);
    }
}
