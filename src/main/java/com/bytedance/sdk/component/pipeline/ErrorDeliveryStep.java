/*
 * Reports a failure code, message and throwable through onFailure, after recording an ErrorResult
 * as the request's step. When PendingQueueStep has merged requests under the same request ID,
 * every queued request is notified. The queue is then cleared and removed from the map, so a later
 * request with that ID starts a new one.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.core.ErrorResult;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;

import java.util.List;
import java.util.Map;

import app.text.crypto.StringDecoder;

/**
 * 错误结果分发步骤。
 * 将错误信息回调给用户，并通知同一请求队列中的其他批次。
 */
public class ErrorDeliveryStep extends Step {
    private int code;
    private String message;
    private Throwable error;

    public ErrorDeliveryStep(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    private void notifyCallback(RenderParams params) {
        ImageCallback callback = params.getCallback();
        if (callback != null) {
            callback.onFailure(code, message, error);
        }
    }

    @Override
    public void process(RenderParams params) {
        params.setStep(new ErrorResult(this.code, this.message, this.error));

        String key = params.getRequestId();
        ImageLoaderManager loader = params.getLoader();
        Map<String, List<RenderParams>> pendingTasks =
                loader.getPendingTasks();
        List<RenderParams> batches = pendingTasks.get(key);
        // No list means the request was never merged, so only its own callback hears the failure.
        if (batches == null) {
            notifyCallback(params);
        } else {
            // Locking the list stops PendingQueueStep from adding a request while the queue is
            // notified and cleared.
            synchronized (batches) {
                for (RenderParams batch : batches) {
                    notifyCallback(batch);
                }
                batches.clear();
                pendingTasks.remove(key);
            }
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 80);
    }
}
