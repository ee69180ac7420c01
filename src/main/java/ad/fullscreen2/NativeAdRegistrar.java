/*
 * Binds a loaded native ad's views to the SDK for interaction tracking, routing the resulting
 * events through a NativeAdInteractionListener back to the same load listener.
 */
package ad.fullscreen2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

import ad.request.AdRequest;

public class NativeAdRegistrar implements AdRequest.AdRegistrar {
    public final NativeAdLoadListener loadListener;
    public final TTNativeAd ad;

    public NativeAdRegistrar(NativeAdLoadListener loadListener, TTNativeAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void registerAd(ViewGroup viewGroup, List<View> clickViews, FrameLayout.LayoutParams params) {
        // The same views are passed as both the click list and the creative-click list.
        ad.registerViewForInteraction(viewGroup, clickViews, clickViews, new NativeAdInteractionListener(this));
    }
}
