/*
 * Reports ad load success, load failure with a code, and clicks with a URL.
 */
package app.ads.listener;

/**
 * 广告加载完成的回调
 */
public interface AdLoadListener {


    void onAdLoaded();

    void onAdFailed(String code);

    void onAdClicked(String url);
}
