/*
 * Reuses the VideoPlayer cache logic unchanged but points it at the low table name from the
 * RequestConfig and lets EventReporter.isLowEventCacheable decide what may be cached. Events read
 * through the inherited queryEvents are stamped with event type 3 and business type 1, where the
 * parent uses 2 and 1.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class ReportCache extends VideoPlayer {
    
    public ReportCache(Context context, FrequencyLimit config, RequestConfig taskExecutor) {
       super(context, config, taskExecutor);
    }
 
    /**
     * wrapWhere and wrapOrder surround the argument with two fixed fragments from OooOOoo and
     * touch no instance state.
     */
    public static String wrapWhere(String value) {
        return Oooo.OooOOoo(new byte[]{}, 239) + value + Oooo.OooOOoo(new byte[]{}, 248);
    }
 
    public static String wrapOrder(String column) {
        return OooOOoo.OooOOoo(new byte[]{}, 150) + column + OooOOoo.OooOOoo(new byte[]{}, 228);
    }

    @Override
    public String getTableName() {
        return appInfo.getTableConfig().getLowTableName();
    }

 
    @Override
    public boolean isCacheable(CacheItem event) {
        return EventReporter.isLowEventCacheable(event);
    }

    @Override
    public byte getEventType() {
        return 3;
    }
  
    @Override
    public byte getBusinessType() {
        return 1;
    }
}
