/*
 * Builds the activity-stats report. It starts from the base collector's payload and adds one fixed
 * integer entry and one fixed string entry, then meta fields. It then attaches device info, merged
 * from SDK storage, preferences and the report config, and finally adds tracking info for this
 * event type.
 */
package com.bytedance.telemetry.collect.collector;

import android.content.Context;

import com.bytedance.device.info.ParamUtils;
import com.bytedance.device.info2.DeviceInfo;
import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.SdkContext;

import com.text.codec.runtime.StringDecoder;

public class ActivityStatsRequest extends BaseCollector {

  public ActivityStatsRequest(
      Context context, ActivityLifecycleTracker activityLifecycleTracker, BatteryMonitor batteryMonitor) {
    // The event-type constant passed here is read back as eventType when tracking info is
    // attached.
    super(AppConfig.ACTIVITY_STATS, context, activityLifecycleTracker, batteryMonitor);
  }

  @Override
  public ReportPayload collect(ReportPayload data) {
    ReportPayload report = super.collect(data);
    report.put(StringDecoder.decode(new byte[]{}, 69), Integer.valueOf(1));
    report.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 237), app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 21));
    addMetaFields(report);
    DeviceInfo deviceInfo = DeviceInfo.create(context);
    // Device info from the context is extended with every SDK storage entry, then every preference
    // entry, then the shared report config string, in that order.
    deviceInfo.putAll(SdkContext.getSdkStorage().getAll());
    deviceInfo.putAll(SdkContext.getPrefs().getAll());
    deviceInfo.putString(BaseCollector.getReportConfig());
    report.addDeviceInfo(deviceInfo);
    // Runs last, so tracking info sees the report with all fields and device info already in
    // place.
    ParamUtils.attachTrackingInfo(report, deviceInfo, this.eventType);
    return report;
  }
}
