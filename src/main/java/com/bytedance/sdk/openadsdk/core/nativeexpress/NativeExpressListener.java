package com.bytedance.sdk.openadsdk.core.nativeexpress;

/** An express (template) ad view as its renderer and video see it: the tree before it shows, the video's events. */
public interface NativeExpressListener {
    void onPreRender(com.bytedance.adsdk.ugeno.view.BaseView p0);

    void onPlayModeChange(int mode);

    void onVideoStateChanged(int state);

    void onVideoStart();

    void onVideoResume();

    void onVideoComplete();

    void onVideoStop();

    void onVideoReplay();

    void onVideoError(int errorCode, String errorMsg);

    void onVideoLoad();

    void onVideoPause();

    void onVideoDetach();

    void onVideoLayoutChange(float x, float y, float w, float h, int orientation);

    int getCurrentPosition();

    long getPlayDuration();

    long getActualPlayDuration();

    int getVideoState();

    void setPauseFromExpressView(boolean pause);

    void onVolumeChange(float volumePercent);

    void onVideoFocusChange(boolean hasFocus);
}
