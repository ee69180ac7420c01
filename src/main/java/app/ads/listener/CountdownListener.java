package app.ads.listener;

/**
 * 用于倒计时事件监听回调
 */
public interface CountdownListener {
    /**
     * 倒计时回调
     *
     * @param secondsRemaining 剩余时间（秒）
     */
    void onTick(int secondsRemaining);
}
