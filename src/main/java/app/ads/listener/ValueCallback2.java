package app.ads.listener;

/**
 * 通用回调参数接口 进度、状态、值回调等类更新
 *
 * @param <T> 回调值类型
 */
public interface ValueCallback2<T> {
    /**
     * Generic in T, so each implementer fixes the value type.
     */
    void onValue(T value);
}
