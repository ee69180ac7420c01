/*
 * Keeps one collector per report kind in an EnumMap inside an eagerly created singleton; register
 * and assemble both lock on it.
 */
package com.bytedance.telemetry.collect.collector;

import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.core.AppConfig;

import java.util.EnumMap;
import java.util.Map;

/** The collector of each report kind; assembles a report with the one registered for its kind. */
public final class CollectorManager {
    private static final CollectorManager INSTANCE = new CollectorManager();
    private final Map<AppConfig, BaseCollector> collectors = new EnumMap<>(AppConfig.class);

    private CollectorManager() {
    }

    public static CollectorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BaseCollector collector) {
        // A later collector with the same eventType replaces the earlier one.
        collectors.put(collector.eventType, collector);
    }

    public synchronized ReportPayload assemble(AppConfig type, ReportPayload payload) {
        BaseCollector collector = collectors.get(type);
        // A kind with no registered collector gets its payload back unchanged.
        return collector == null ? payload : collector.collect(payload);
    }
}
