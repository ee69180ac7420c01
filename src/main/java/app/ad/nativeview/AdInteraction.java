/*
 * Declares showing an ad with a click listener, closing it, handling a click and setting a close
 * listener.
 */
package app.ad.nativeview;

import ad.adapter.ViewClickListener;

public interface AdInteraction {

    /**
     * 显示广告
     */
    void showAd(ViewClickListener listener);

    /**
     * 关闭广告。
     */
    void closeAd();

    void onClick();

    void setOnCloseListener(FeeInfo listener);
}
