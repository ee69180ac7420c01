package app.ads.listener;

/**
 * 取消回调 广告释放或取消 结束当前广告逻辑，可用于处理清理或后续动作
 */
public interface DismissListener {
    /**
     * Same onFinish() signature as CloseListener, so one implementation can satisfy both.
     */
    void onFinish();
}
