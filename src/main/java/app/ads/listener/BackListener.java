package app.ads.listener;

/**
 * 返回回调 监听返回或取消操作
 */
public interface BackListener {
    /**
     * Same onFinish() signature as CloseListener; a shared implementation cannot tell which fired.
     */
    void onFinish();
}
