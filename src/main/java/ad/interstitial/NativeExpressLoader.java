/*
 * Starts express ad requests and keeps the loaded views, keyed by request id, until they win, lose
 * or are released. loadAD picks an ad width, builds an AdConfig and an AdListener for the request,
 * and asks the SDK for one ad. AdListener later fills the view map, and LayoutListener updates the
 * width field once a registered container has been laid out.
 */
package ad.interstitial;

import android.text.TextUtils;
import android.util.SparseArray;

import com.util.codec.TextDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import app.ad.price.CacheConfig;
import app.util2.AppLog2;
import app.util2.PrefsHelper;

public class NativeExpressLoader {

    private int width;
    /**
     * AdListener.onADLoaded writes this map, and RegisterCallback and release read and clear it;
     * entries are keyed by AdData request id.
     */
    private final SparseArray<NativeExpressADView> views = new SparseArray<>();

    public int setWidth(int width) {
        this.width = width;
        return width;
    }

    public SparseArray<NativeExpressADView> getViews() {
        return views;
    }

    public int getWidth() {
        return width;
    }

    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setAutoPlayPolicy(1);//设置自动播放的网络条件
        builder.setEnableDetailPage(false);//是否开启视频详情页，false 表示禁用
        builder.setNeedCoverImage(true);//是否需要自己加载和处理封面图
        builder.setNeedProgressBar(true);//是否需要显示进度条
        return builder.build();
    }


    /**
     * A bidding request whose view is still in the map, meaning it was never registered, gets a
     * loss notice with a price scaled up from its eCPM and reason 1 before removal. A null adData
     * is ignored.
     */
    public void release(AdData adData) {
        if (adData != null) {
            if (adData.isBidding()) {
                if (views.get(adData.getRequestId()) != null) {
                    views.get(adData.getRequestId()).sendLossNotification(CacheConfig.randomUpScale(views.get(adData.getRequestId()).getECPM()), 1,
                            app.text.crypto.StringDecoder.decode(new byte[]{}, 132));
                }
            }
            views.remove(adData.getRequestId());
        }
    }

    public void loadAd(AdData adData) {
        final String TAG = TextDecoder.decode(new byte[]{}, 70);

        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 24));

        // Width order: a width in the request's extras, else the stored width, else 320; for
        // example, a stored 360 and no extra gives 330. A height of -2 is the SDK's auto height.
        int widthVal = 0;
        String width = (String) adData.getExtras().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 1));
        // A non-numeric extra makes parseInt throw NumberFormatException, which aborts the load.
        if (!TextUtils.isEmpty(width)) widthVal = Integer.parseInt(width);
        // The width field is replaced from preferences on every load, with a default of 0.
        this.width = PrefsHelper.getInt(TextDecoder.decode(new byte[]{}, 69), app.text.crypto.StringDecoder.decode(new byte[]{}, 193), 0);
        ADSize size;
        if (widthVal != 0) {
            size = new ADSize(widthVal, -2);
        } else if (this.width != 0) {
            // falls back to the saved container width, reduced by 30
            size = new ADSize(this.width - 30, -2);
        } else {
            size = new ADSize(320, -2);
        }
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 2), TextDecoder.decode(new byte[]{}, 45) + size.getWidth());

        AdConfig config = new AdConfig(AdManager2.getInstance().getApplication(), adData);
        config.setSource(TextDecoder.decode(new byte[]{}, 245));
        NativeExpressAD ad = new NativeExpressAD(AdManager2.getInstance().getApplication(), size
                , adData.getPosId(), new AdListener(this, adData, config));
        ad.setVideoOption(buildVideoOption());
        // Video duration is bounded between 5 and 60. One ad is requested, which matches
        // AdListener using only the first view.
        ad.setMinVideoDuration(5);
        ad.setMaxVideoDuration(60);
        ad.loadAD(1);
    }

}
