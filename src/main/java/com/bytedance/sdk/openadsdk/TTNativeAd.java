/*
 * Native ad whose assets the media lays out itself: text getters, an icon and an image list as
 * TTImage, a logo Bitmap, and integer codes for image mode and interaction type. Clicks are bound
 * through registerViewForInteraction, either with a container and one click view or with separate
 * lists of click and creative views, and are reported to AdInteractionListener. destroy releases
 * the ad, and nested listeners cover express render success and an easy-play widget that exchanges
 * JSONObject data.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.List;

/** A native ad: its texts and images, which the media lays out itself and registers for clicks. */
public interface TTNativeAd extends TTClientBidding {
    String getTitle();

    String getDescription();

    String getButtonText();

    TTImage getIcon();

    List<TTImage> getImageList();

    Bitmap getAdLogo();

    int getImageMode();

    int getInteractionType();

    View getAdView();

    TTAdDislike getDislikeDialog(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    interface EasyPlayWidgetListener {
        void onInfo(JSONObject info);

        JSONObject getEstimatedInteractionArea();

        void onCanRenderSuccess(JSONObject adInfo);

        void onCanRenderFail(JSONObject errorInfo);

        void onClose();
    }
}
