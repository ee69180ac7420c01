/*
 * Merges concurrent requests that share a request ID into one list in the loader's pending-task
 * map. Only the request that finds no earlier entry proceeds to DispatchStep. Later requests are
 * queued without a next step, and they are answered when ResultDeliveryStep or ErrorDeliveryStep
 * drains the list.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.core.RenderParams;
import com.codec.text.util.StringDecoder;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 请求合并步骤。
 * 通过请求 ID 去重，将相同请求 ID 的并发请求合并为一个队列。
 * 只有第一个请求会真正执行，其余请求等待结果。
 */
public class PendingQueueStep extends Step {
    @Override
    public void process(RenderParams params) {
        String requestId = params.getRequestId();
        Map<String, List<RenderParams>> pendingTasks =
                params.getLoader().getPendingTasks();
        List<RenderParams> batches = null;
        // The map lock makes get-or-create and insert atomic, so two first requests with one ID
        // cannot each create a list.
        synchronized (pendingTasks) {
            batches = pendingTasks.get(requestId);
            if (batches == null) {
                batches = new LinkedList<>();
            }
            synchronized (batches) {
                batches.add(params);
                pendingTasks.put(requestId, batches);
                // Example: the first request makes the size 1 and dispatches; a second one
                // arriving before delivery makes it 2 and only waits.
                if (batches.size() <= 1) {
                    params.setStep(new DispatchStep());
                }
            }
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 63);
    }
}
