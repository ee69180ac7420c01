/*
 * Base for asynchronous bridge calls that deliver exactly once. start stores the invoker and
 * listener and runs execute; the first deliverResult or deliverError forwards to the listener and
 * then reset clears active. active is never set back to true, so later deliveries fail checkActive
 * and are dropped, and each instance serves one call. abort runs onCancel and then reset.
 */
package com.bytedance.sdk.component.bridge;

import com.bytedance.component.sdk.annotation.CallSuper;
import com.strings.codec.util.StringDecoder;

import obfuscated.strings.codec.text.util.TextDecoder;

public abstract class Task<P, R> extends BaseTask<P, R> {
    private RequestContext invoker;

    private Listener listener;

    private boolean active = true;

    /**
     * When inactive, reports the task name and hash through DebugLog and returns false so the
     * caller skips delivery.
     */
    private boolean checkActive() {
        if (!this.active) {
            DebugLog.rethrowIfEnabled(new IllegalStateException(StringDecoder.decode(new byte[]{
            }, 5).concat(String.valueOf(getName())).concat(TextDecoder.decode(new byte[]{
            }, 205)).concat(String.valueOf(hashCode()))));
            return false;
        }
        return true;
    }

    /**
     * Subclasses overriding this must call super, or active stays true and a second delivery would
     * reach the listener.
     */
    @CallSuper
    public void reset() {
        this.active = false;
        this.invoker = null;
    }

    /**
     * Signals completion without data by delivering a null error.
     */
    public final void finishEmpty() {
        deliverError(null);
    }

    public abstract void execute(P param, RequestContext context) throws Exception;

    public abstract void onCancel();

    public void abort() {
        onCancel();
        reset();
    }

    public final void deliverResult(R result) {
        if (checkActive()) {
            this.listener.onResult(result);
            reset();
        }
    }

    public final void deliverError(Throwable error) {
        if (checkActive()) {
            this.listener.onError(error);
            reset();
        }
    }

    /**
     * The listener is stored before execute runs, so execute may deliver synchronously.
     */
    public void start(P param, RequestContext invoker, Listener listener) throws Exception {
        this.invoker = invoker;
        this.listener = listener;
        execute(param, invoker);
    }

    public interface Factory {
        Task create();
    }

    public interface Listener {
        void onResult(Object result);

        void onError(Throwable error);
    }
}
