// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** One self-rendered Baidu ad: its material, and the registration of the app's views that show it. */
public class NativeResponse extends BaiduAd {
    /** Told what happens to the ad once its views are registered. */
    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    /** Told when the shake view is dismissed. */
    public interface AdShakeViewListener {
        void onDismiss();
    }

    NativeResponse(Context context, String placeId) {
        super(context, placeId, "feed");
    }

    public String getTitle() {
        return served.title;
    }

    public String getDesc() {
        return served.description;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public String getVideoUrl() {
        return "";
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    /** The ad is shown in the container: it counts an exposure, and a click on any of the click views. */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        report("exposure");
        if (listener != null) {
            listener.onADExposed();
        }
        if (clickViews == null) {
            return;
        }
        for (View view : clickViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report("click");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }
    }

    /** The ad's shake view (none here): null. */
    public View renderShakeView(int width, int height, AdShakeViewListener listener) {
        return null;
    }
}
