/*
 * Holds one failed ad-log request for the retry queue: its target url, JSON params, the event, the
 * latest error code and message, when it was created and how often it has been handed out for
 * retry. Each setter returns the same instance, so a record can be built in one chained
 * expression.
 */
package com.kwad.sdk.core.adlog.retry;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.strings.runtime.codec.StringCodec;

import org.json.JSONObject;

import app.text.crypto.StringDecoder;

public final class AdLogRecord {
   /**
    * Milliseconds from System.currentTimeMillis(); the retry manager subtracts it from the current
    * time to decide whether the record has expired.
    */
   public long createTime;
   public AdLogInfo event;
   public int errorCode;
   public String errorMessage;
   public JSONObject params;
   /**
    * Starts at 0 and rises by one each time the manager hands the record out for retry; once it
    * reaches the configured maximum, the record is no longer queued.
    */
   public int retryCount;
   public String url;

   public static AdLogRecord create() {
      return new AdLogRecord();
   }

   public final AdLogRecord setCreateTime(long createTime) {
      this.createTime = createTime;
      return this;
   }

   public final AdLogRecord setEvent(AdLogInfo event) {
      this.event = event;
      return this;
   }

   public final AdLogRecord setErrorCode(int errorCode) {
      this.errorCode = errorCode;
      return this;
   }

   public final AdLogRecord setUrl(String url) {
      this.url = url;
      return this;
   }

   public final AdLogRecord setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
   }

   public final AdLogRecord setParams(JSONObject params) {
      this.params = params;
      return this;
   }

   @Override
   @NonNull
   public final String toString() {
      // Joins the event's action type, retry count, error code and message into one line for log
      // output.
      return (new StringBuilder(StringCodec.decode(new byte[]{}, 28))).append(this.event.actionType).append(StringCodec.decode(new byte[]{}, 191)).append(this.retryCount).append(StringDecoder.decode(new byte[]{}, 238)).append(this.errorCode).append(StringDecoder.decode(new byte[]{}, 176)).append(this.errorMessage).append('}').toString();
   }
}
