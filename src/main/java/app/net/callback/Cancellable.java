/*
 * Lets a caller ask whether its task has been cancelled.
 */
package app.net.callback;

/**
 * 取消检测
 */
public interface Cancellable {
    boolean isCancelled();
}
