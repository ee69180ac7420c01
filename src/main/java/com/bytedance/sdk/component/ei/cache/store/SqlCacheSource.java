/*
 * A concrete event store whose table name comes from the inherited holder's CacheInfo and whose
 * isExpired test delegates to EventReporter.isStateOne. It also offers two static helpers that
 * wrap a string between fixed prefix and suffix strings.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;

import com.obfuscator.runtime.strings.StringDecoder;

import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.api.CacheInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;

import guard.runtime.text.codec.impl.ByteStringDecoder;

public class SqlCacheSource extends EventStore {
  public SqlCacheSource(Context context, FrequencyLimit frequencyLimit, RequestConfig requestConfig) {
    super(context, frequencyLimit, requestConfig);
  }

  @Override
  public String getTableName() {
    // Without CacheInfo the table name is null.
    CacheInfo cacheInfo = holder.getCacheInfo();
    if (cacheInfo != null) {
      return cacheInfo.getTableName();
    }
    return null;
  }

  @Override
  public boolean isExpired(CacheItem entry) {
    return EventReporter.isStateOne(entry);
  }

  /**
   * Builds prefix plus tag plus suffix; wrapWithMarkers does the same with its own decoder and
   * constants.
   */
  public static String wrapWithTags(String tag) {
    return new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(tag).append(StringDecoder.decode(new byte[]{}, 166)).toString();
  }

  public static String wrapWithMarkers(String marker) {
    return new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 95)).append(marker).append(ByteStringDecoder.decode(new byte[]{}, 129)).toString();
  }

  @Override
  public byte getPendingStatus() {
    return 0;
  }

  @Override
  public byte getStoreType() {
    return 1;
  }
}
