/*
 * Defines a RuleFilter over CacheItem that gives the base class its frequency limit, log queue,
 * config and its own name string, and accepts an item only when EventReporter.isTimeoutState holds
 * for it.
 */
package com.bytedance.sdk.component.ei.filter.rules;

import app.text.crypto.strings.decode.StringDecoder;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;

import java.util.Queue;

public class ConfigRuleFilter extends RuleFilter<CacheItem> {

    public ConfigRuleFilter(FrequencyLimit frequencyLimit, Queue<String> logQueue, RequestConfig requestConfig) {
        super(frequencyLimit, logQueue, StringDecoder.decode(new byte[]{}, 39), requestConfig);
    }

    @Override
    public boolean accept(CacheItem item) {
        return EventReporter.isTimeoutState(item);
    }
}
