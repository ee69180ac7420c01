/*
 * Defines a RuleFilter over CacheItem that gives the base class its frequency limit, log queue,
 * config and its own name string, and accepts an item only when EventReporter.isFinalState returns
 * true for it.
 */
package com.bytedance.sdk.component.ei.filter.rules;

import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.strings.runtime.decode.StringDeobfuscator;

import java.util.Queue;

public class DownloadRuleFilter extends RuleFilter<CacheItem> {

    public DownloadRuleFilter(FrequencyLimit frequencyLimit, Queue<String> logQueue, RequestConfig requestConfig) {
        super(frequencyLimit, logQueue, StringDeobfuscator.decode(new byte[]{}, 252), requestConfig);
    }


    @Override
    public boolean accept(CacheItem item) {
        return EventReporter.isFinalState(item);
    }
}
