package app.ads.listener;

/**
 * 结束回调 标记处理结束或释放
 */
public interface CloseListener {
    /**
     * Same signature as SkipListener, DismissListener, BackListener and CompleteListener, so one
     * method serves them all.
     */
    void onFinish();
}
