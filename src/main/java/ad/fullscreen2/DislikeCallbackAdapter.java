/*
 * Forwards the SDK dislike dialog's events to the owning load listener: showing the dialog reports
 * a display, picking any option removes the ad's layout, and cancelling does nothing.
 */
package ad.fullscreen2;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallbackAdapter implements TTAdDislike.DislikeInteractionCallback {
    public final NativeAdLoadListener loadListener;

    public DislikeCallbackAdapter(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {
        loadListener.adData.onDisplayed();
    }

    @Override
    public void onSelected(int index, String value, boolean enforce) {
        loadListener.manager.removeAdLayout(loadListener.adData);
    }

    @Override
    public void onCancel() {
    }
}
