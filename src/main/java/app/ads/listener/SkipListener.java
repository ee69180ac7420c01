package app.ads.listener;

/**
 * 完成回调 确认处理完成
 */
public interface SkipListener {
    /**
     * Same signature as CloseListener and others; one implementing method cannot tell them apart.
     */
    void onFinish();
}
